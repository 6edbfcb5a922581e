/*
 * Completes a Naver OAuth login for SocialLoginActivity: on success it reads the access token,
 * requests the user's profile with it and shows a progress dialog; on failure nothing happens.
 */
package com.ixravio.descentegym.activity;

import com.nhn.android.naverlogin.OAuthLoginHandler;

class NaverLoginHandler extends OAuthLoginHandler {

	final SocialLoginActivity activity;

	NaverLoginHandler(final SocialLoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void run(boolean success) {
		if (success) {
			String accessToken = activity.naverLogin.getAccessToken(activity.getBaseActivity());

			activity.apiRequest.RequestNaverUserInfo(accessToken);
			activity.progressDialog.show();

		}
	}
}
