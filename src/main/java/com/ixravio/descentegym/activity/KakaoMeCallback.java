/*
 * Receives the Kakao user-profile reply for the social login screen. On success it copies the
 * nickname, profile image and email into the activity, and if the email passes isEmailValid it
 * sends a server login and shows the progress dialog; otherwise it logs out of Kakao. Failures
 * show a toast.
 */
package com.ixravio.descentegym.activity;

import android.widget.Toast;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

class KakaoMeCallback extends MeV2ResponseCallback {
  final SocialLoginActivity activity;

  KakaoMeCallback(SocialLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(ErrorResult errorResult) {
    // Error code -777 gets a fixed short toast, while any other failure shows the error's own
    // message for the long duration.
    if (errorResult.getErrorCode() == -777)
      Toast.makeText(activity.getApplicationContext(), "\uce74\uce74\uc624\ud1a1 \uc11c\ubc84\uc758 \ub124\ud2b8\uc6cc\ud06c\uac00 \ubd88\uc548\uc815\ud569\ub2c8\ub2e4. \uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(activity.getBaseActivity(), errorResult.getErrorMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onSessionClosed(ErrorResult errorResult) {
  }

  @Override
  public void onSuccess(MeV2Response response) {
    activity.loginType = 3;
    String userEmail = response.getKakaoAccount().getEmail();

    activity.nickname = response.getNickname();
    // Fields this reply doesn't supply are set to empty strings, and the password goes into the
    // login request empty.
    activity.birthDate = "";
    activity.phoneNumber = "";
    activity.profileImageUrl = response.getProfileImagePath();
    activity.password = "";
    activity.gender = "";
    activity.email = userEmail;

    if (activity.isEmailValid(activity.email)) {
      activity.apiRequest.RequestLogin(activity.loginType+"", activity.email, "");
      activity.progressDialog.show();
    } else {
      UserManagement.getInstance().requestLogout(new KakaoMeLogoutCallback(this));
    }
  }
}
