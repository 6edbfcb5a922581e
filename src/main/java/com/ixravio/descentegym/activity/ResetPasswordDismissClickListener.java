/*
 * Closes the reset-password result popup and leaves the screen open, so the user stays on it.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ResetPasswordDismissClickListener implements View.OnClickListener {

    final ResetPasswordActivity owner;
    ResetPasswordDismissClickListener(ResetPasswordActivity owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        owner.resultPopup.dismiss();
    }
}
