/*
 * Opens LoginActivity from the login selection screen when the attached view is clicked, building
 * the intent from the activity's base activity.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

class SelectLoginLoginListener implements View.OnClickListener {
    final SelectLoginActivity2 activity;

    SelectLoginLoginListener(SelectLoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getBaseActivity(), LoginActivity.class));
    }
}
