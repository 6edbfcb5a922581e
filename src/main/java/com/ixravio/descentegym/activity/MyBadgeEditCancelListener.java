/*
 * Closes the badge edit screen's message dialog when its cancel button is clicked, and leaves the
 * activity open.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class MyBadgeEditCancelListener implements View.OnClickListener {
    private final MyBadgeEditActivity activity;

    MyBadgeEditCancelListener(MyBadgeEditActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
