/*
 * Kakao logout callback that does nothing when logout completes; it keeps a reference to the
 * listener that created it.
 */
package com.ixravio.descentegym.activity;

import com.kakao.usermgmt.callback.LogoutResponseCallback;

class LogoutCallback extends LogoutResponseCallback {

    final SettingLogoutClickListener owner;

    @Override
    public void onCompleteLogout() {

    }

    LogoutCallback( SettingLogoutClickListener owner ) {

        this.owner = owner;
    }
}
