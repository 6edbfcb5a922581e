/*
 * Closes the change-password message dialog when the view this listener is attached to is clicked.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ChangePasswordDismissListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordDismissListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.messageDialog.dismiss();
    }
}
