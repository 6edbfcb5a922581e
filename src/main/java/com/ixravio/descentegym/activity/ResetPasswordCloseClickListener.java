/*
 * Closes the result popup and then finishes the reset screen, unlike
 * ResetPasswordDismissClickListener, which only closes the popup.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ResetPasswordCloseClickListener implements View.OnClickListener {

    final ResetPasswordActivity owner;
    ResetPasswordCloseClickListener(ResetPasswordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resultPopup.dismiss();
        owner.finish();
    }
}
