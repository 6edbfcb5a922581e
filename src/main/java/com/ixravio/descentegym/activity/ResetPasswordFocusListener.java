package com.ixravio.descentegym.activity;

import android.view.View;

class ResetPasswordFocusListener implements View.OnFocusChangeListener {

    final ResetPasswordActivity owner;
    ResetPasswordFocusListener(ResetPasswordActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Line and label follow focus together, so both are selected or neither is.
        owner.emailLine.setSelected(hasFocus);
        owner.emailLabel.setSelected(hasFocus);
    }
}
