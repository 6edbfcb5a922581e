package com.ixravio.descentegym.activity;

import android.view.View;

/**
 * Closes the alert before finishing the edit, so the popup does not stay on screen.
 */
class MyPageEditDismissListener2 implements View.OnClickListener {
    final MyPageEditActivity activity;

    MyPageEditDismissListener2(MyPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertPopup.dismiss();
        activity.finishEdit();
    }
}
