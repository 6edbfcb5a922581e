// Stand-in for the Naver Login SDK 4.x (com.nhn.android.naverlogin), which no registry here serves.
package com.nhn.android.naverlogin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

/**
 * Layout button whose click signs in the local Naver account and reports to the handler set here.
 */
public class OAuthLoginButton extends Button {
    private OAuthLoginHandler handler;

    public OAuthLoginButton(Context context) {
        this(context, null);
    }

    public OAuthLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> OAuthLogin.getInstance().startOauthLoginActivity(getContext(), handler));
    }

    public void setOAuthLoginHandler(OAuthLoginHandler handler) {
        this.handler = handler;
    }
}
