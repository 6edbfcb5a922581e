/*
 * Turns a successful login into a Graph "me" request made with its access token. executeAsync
 * returns at once, and FacebookLoginProfileCallback gets the profile when the request completes.
 */
package com.ixravio.descentegym.activity;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.ixravio.descentegym.util.Logger2;

/**
 * Result of SelectLoginActivity's Facebook login button: a granted login asks Graph for the
 * profile, which FacebookLoginProfileCallback turns into the app's login request.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final SelectLoginActivity activity;

    FacebookLoginCallback(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookLoginProfileCallback(this));
        Bundle parameters = new Bundle();
        // The profile callback reads gender, age_range, id, first_name, last_name and name with
        // getString, so each must be listed here.
        parameters.putString("fields", "id,name,first_name,last_name,gender,age_range,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        // Errors are only logged, and the user sees no message.
        Logger2.warn("LoginActivity", error.toString());
    }
}
