/*
 * Closes the message dialog of SelectLoginActivity when the attached view is clicked.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class SignupDismissListener implements View.OnClickListener {
    final SelectLoginActivity activity;

    SignupDismissListener(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.messageDialog.dismiss();
    }
}
