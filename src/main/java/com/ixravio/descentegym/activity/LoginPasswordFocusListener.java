/*
 * Focus listener that marks the login screen's password title and password line as selected while
 * the password field has focus, and clears both when focus leaves.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    LoginPasswordFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        loginActivity.passwordTitle.setSelected(hasFocus);
        loginActivity.passwordLine.setSelected(hasFocus);
    }
}
