/*
 * A Kakao LogoutResponseCallback that keeps the KakaoMeCallback it was built with as
 * outerCallback.
 */
package com.ixravio.descentegym.activity;

import com.kakao.usermgmt.callback.LogoutResponseCallback;

class KakaoMeLogoutCallback extends LogoutResponseCallback {
  final KakaoMeCallback outerCallback;

  KakaoMeLogoutCallback(KakaoMeCallback callback) {
    outerCallback = callback;
  }

  /**
   * Logout completion needs no follow-up here.
   */
  @Override
  public void onCompleteLogout()
  {
  }
}
