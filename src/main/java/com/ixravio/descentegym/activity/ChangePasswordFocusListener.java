package com.ixravio.descentegym.activity;

import android.view.View;

class ChangePasswordFocusListener implements View.OnFocusChangeListener {


    final ChangePasswordActivity owner;
    ChangePasswordFocusListener(ChangePasswordActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Underline and label follow focus together, so both are selected or neither is.
        owner.oldPasswordLine.setSelected(hasFocus);
        owner.oldPasswordLabel.setSelected(hasFocus);
    }
}
