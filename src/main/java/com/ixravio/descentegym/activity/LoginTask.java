package com.ixravio.descentegym.activity;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.ixravio.descentegym.util.Logger2;

/**
 * Result of SocialLoginActivity's hidden Facebook login button: a granted login makes this a
 * Facebook (type 2) sign-in and asks Graph for the profile, which FacebookProfileCallback sends on.
 */
class LoginTask implements FacebookCallback<LoginResult> {
    final SocialLoginActivity activity;

    LoginTask(SocialLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        activity.loginType = 2;
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,first_name,last_name,gender,age_range,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        Logger2.warn("LoginActivity", error.toString());
    }
}
