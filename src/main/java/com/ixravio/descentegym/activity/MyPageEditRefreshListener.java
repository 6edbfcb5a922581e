package com.ixravio.descentegym.activity;

import android.view.View;

/**
 * Closes the alert first, then reloads the profile.
 */
class MyPageEditRefreshListener implements View.OnClickListener {
    final MyPageEditActivity activity;

    MyPageEditRefreshListener(MyPageEditActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View view) {
        activity.alertPopup.dismiss();
        activity.reloadProfile();
    }
}
