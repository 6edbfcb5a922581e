package com.ixravio.descentegym.activity;

import android.view.View;

class ResetPasswordFocusListener implements View.OnFocusChangeListener {

    final ResetPasswordActivity owner;
    ResetPasswordFocusListener(ResetPasswordActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Frame and label follow focus together, so both are selected or neither is.
        owner.inputFrame.setSelected(hasFocus);
        owner.inputLabel.setSelected(hasFocus);
    }
}
