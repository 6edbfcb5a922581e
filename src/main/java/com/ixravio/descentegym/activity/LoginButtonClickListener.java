/*
 * Closes the email-required popup, then triggers the social login button that matches the stored
 * id: the activity's Kakao or Naver button, or the view found as login_button for Facebook. Any
 * other id only closes the popup.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.R;

class LoginButtonClickListener implements View.OnClickListener {
  final SocialLoginActivity loginActivity;
  final int buttonId;

  LoginButtonClickListener(SocialLoginActivity activity, int id) {
    loginActivity = activity;
    buttonId = id;
  }

  @Override
  public void onClick(View view) {
    loginActivity.emailRequiredPopup.dismiss();
    switch (buttonId)
    {
      case R.id.btn_kakao:
        loginActivity.kakaoLoginButton.callOnClick();
        break;
      case R.id.btn_naver:
        loginActivity.naverLoginButton.callOnClick();
        break;
      case R.id.btn_facebook:
        loginActivity.findViewById(R.id.login_button).callOnClick();
        break;
    }
  }
}
