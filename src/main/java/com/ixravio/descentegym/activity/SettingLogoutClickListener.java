/*
 * On click, logs out of the Kakao, Naver and Facebook sign-in SDKs, then dismisses the logout
 * dialog, clears the stored token and login data, calls finishAll, finishes this activity and
 * opens SelectLoginActivity2.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

import com.ixravio.descentegym.util.GymUtils;
import com.facebook.login.LoginManager;
import com.kakao.usermgmt.UserManagement;
import com.nhn.android.naverlogin.OAuthLogin;

class SettingLogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The Kakao request reports to a LogoutCallback built with this listener; the steps below
        // run without waiting for it.
        UserManagement.getInstance().requestLogout(new LogoutCallback(this));
        OAuthLogin.getInstance().logout(this.activity.getBaseActivity());
        LoginManager.getInstance().logOut();
        this.activity.logoutDialog.dismiss();
        GymUtils.clearToken(this.activity);
        GymUtils.clearLoginVo(this.activity);
        this.activity.finishAll();
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, SelectLoginActivity2.class));
    }
}
