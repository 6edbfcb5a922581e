/*
 * On click, closes the splash info dialog, finishes the splash activity and starts
 * SelectLoginActivity2.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

class SplashLoginClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    SplashLoginClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.infoDialog.dismiss();
        // finish only schedules the close, so the startActivity call on this same activity still
        // runs.
        activity.finish();
        activity.startActivity(new Intent(activity, SelectLoginActivity2.class));
    }
}
