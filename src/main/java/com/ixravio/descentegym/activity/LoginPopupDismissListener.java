/*
 * Click listener that dismisses the social login activity's shared alertDialog popup.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class LoginPopupDismissListener implements View.OnClickListener {
    final SocialLoginActivity loginActivity;

    LoginPopupDismissListener(SocialLoginActivity socialLoginActivity) {
        loginActivity = socialLoginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.alertDialog.dismiss();

    }

}
