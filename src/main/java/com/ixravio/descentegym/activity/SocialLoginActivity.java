/*
 * Screen that signs users in through Facebook, Kakao or Naver and then passes the result to the
 * app's own login API. onCreate builds apiRequest and the loading dialog, and SocialLoginHandler
 * uses both for replies. setContentView finds the provider buttons, sets click listeners on the
 * three visible buttons, and sets up Facebook, Naver and Kakao. The profile fields are filled from
 * provider data, and the handler reads them when it sends login and signup requests. Error text is
 * shown in one popup that is reused.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.usermgmt.UserManagement;
import com.kakao.util.exception.KakaoException;
import com.kakao.util.helper.log.Logger;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocialLoginActivity extends BaseActivity implements View.OnClickListener {
    RequestFeed apiRequest;
    LoadingDialog progressDialog;
    CallbackManager callbackManager;
    /**
     * Provider profile values; SocialLoginHandler fills them from Naver data and reads them again
     * when it falls back to a signup request.
     */
    String email;
    String password;
    String phoneNumber;
    String birthDate;
    String nickname;
    String profileImageUrl;
    String gender;
    /**
     * Provider code sent with login and signup requests; the Naver path sets it to 4.
     */
    int loginType;
    OAuthLogin naverLogin;
    LoginButton facebookLoginButton;
    OAuthLoginButton naverLoginButton;
    com.kakao.usermgmt.LoginButton kakaoLoginButton;
    com.ixravio.descentegym.popup.CommonPopup alertDialog;
    private SessionCallback sessionCallback;

    /**
     * Created when the field is initialized, so it already exists when onCreate passes it to
     * RequestFeed; it uses the looper of the thread that constructs the activity.
     */
    private Handler handler = new SocialLoginHandler(SocialLoginActivity.this);
    com.ixravio.descentegym.popup.CommonPopup emailRequiredPopup;

    /**
     * Each provider button first shows the agreement popup; once that is accepted, an info popup
     * with need_email appears, and its OK button runs LoginButtonClickListener with the clicked
     * view id.
     */
    private void onLoginButtonClicked(int loginButton) {
        com.ixravio.descentegym.popup.AgreePopup.showAgreePopup(getBaseActivity(), view -> {
            emailRequiredPopup = new com.ixravio.descentegym.popup.CommonPopup(SocialLoginActivity.this, getString(R.string.info), "", getString(android.R.string.ok), null, new LoginButtonClickListener(SocialLoginActivity.this, loginButton), null);
            emailRequiredPopup.setContent(getString(R.string.need_email));
            emailRequiredPopup.show();
        });
    }

    /**
     * Creates the popup once and reuses it; a null error keeps the previous content, which on the
     * first call is the empty string the popup was built with.
     */
    void showErrorMessage(String error) {
        if (alertDialog == null) {
            alertDialog = new com.ixravio.descentegym.popup.CommonPopup(this, getString(R.string.info), "", getString(android.R.string.ok), null, new LoginPopupDismissListener(this), null);
        }

        if (error != null) {
            alertDialog.setContent(error);
        }
        alertDialog.show();
    }

    /**
     * A null or empty email is invalid and also shows the fail_to_login popup; any other string
     * passes, with no format check.
     */
    final boolean isEmailValid(String email) {
        if (email == null || email.isEmpty()) {
            showErrorMessage(getString(R.string.fail_to_login));
            return false;
        }
        return true;
    }

    /**
     * The callback is added before checkAndImplicitOpen, so a session that opens during that call
     * still reaches onSessionOpened and the profile request.
     */
    private void initKakaoSession() {
        sessionCallback = new SessionCallback();
        Session.getCurrentSession().addCallback(sessionCallback);
        Session.getCurrentSession().checkAndImplicitOpen();
    }

    private void initNaverLogin() {
        naverLoginButton = (OAuthLoginButton) findViewById(R.id.login_naver);
        naverLogin = OAuthLogin.getInstance();

        naverLoginButton.setOAuthLoginHandler(new NaverLoginHandler(this));

        // Naver login is set up with the client id, client secret and app name taken from string
        // resources.
        naverLogin.init(getBaseActivity(), getString(R.string.naver_client_id), getString(R.string.naver_client_secret), getString(R.string.app_name));
    }

    private void requestKakaoProfile() {
        List<String> keys = new ArrayList<>();
        keys.add("profile_image");
        keys.add("kaccount_email");
        keys.add("nickname");
        keys.add("thumbnail_image");

        // Asks Kakao for the current user; KakaoMeCallback gets the reply together with this
        // activity.
        UserManagement.getInstance().me(new KakaoMeCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Kakao sees the result first; if it handles the result, Facebook's callbackManager never
        // sees it.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id tells onLoginButtonClicked which provider button was pressed.
        onLoginButtonClicked(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequest = new RequestFeed(this, handler);
        progressDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the callback that initKakaoSession added, so the shared Kakao session stops
        // calling into this destroyed activity.
        Session.getCurrentSession().removeCallback(sessionCallback);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        kakaoLoginButton = (com.kakao.usermgmt.LoginButton) findViewById(R.id.login_kakao);
        facebookLoginButton = (LoginButton) findViewById(R.id.login_button);

        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_kakao).setOnClickListener(this);
        findViewById(R.id.btn_naver).setOnClickListener(this);


        // The SDK is initialized before the callback manager is created and the login callback is
        // registered.
        FacebookSdk.sdkInitialize(getApplicationContext());
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile"));
        callbackManager = CallbackManager.Factory.create();

        // LoginTask receives Facebook login results through callbackManager, which
        // onActivityResult feeds when Kakao does not handle the result.
        facebookLoginButton.registerCallback(callbackManager, new LoginTask(this));

        initNaverLogin();
        initKakaoSession();
    }

    private class SessionCallback implements ISessionCallback {

        @Override
        public void onSessionOpened() {
            requestKakaoProfile();
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            // Failures are only logged and no message is shown; a null exception logs nothing.
            if (exception != null) {
                Logger.e(exception);
            }
        }
    }
}
