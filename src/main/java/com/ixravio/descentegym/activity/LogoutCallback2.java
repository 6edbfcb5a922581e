package com.ixravio.descentegym.activity;

import com.kakao.usermgmt.callback.LogoutResponseCallback;

class LogoutCallback2 extends LogoutResponseCallback {
  final KakaoMeCallback outerCallback;

  LogoutCallback2(KakaoMeCallback callback) {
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
