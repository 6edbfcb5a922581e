/*
 * Focus listener that marks the login screen's email title and email line as selected while the
 * email field has focus, and clears both when focus leaves.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class LoginEmailFocusListener implements View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    LoginEmailFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        loginActivity.emailTitle.setSelected(hasFocus);
        loginActivity.emailLine.setSelected(hasFocus);
    }
}
