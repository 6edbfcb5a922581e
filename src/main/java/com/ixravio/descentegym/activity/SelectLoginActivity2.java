package com.ixravio.descentegym.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ixravio.descentegym.R;

/**
 * The sign-in choice: try the practice workouts first, log in, sign up by e-mail after agreeing
 * to the terms, or sign in with Facebook, Kakao or Naver (wired by SocialLoginActivity).
 */
public class SelectLoginActivity2 extends SocialLoginActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectlogin2);

		findViewById(R.id.btn_start).setOnClickListener(new SelectLoginStartClickListener(this));
		findViewById(R.id.btn_login).setOnClickListener(new SelectLoginLoginListener(this));
		findViewById(R.id.btn_signup).setOnClickListener(new SelectLoginSignupListener(this));

		TextView agreeInfoText = (TextView) findViewById(R.id.tv_agree_info);
		agreeInfoText.setText(Html.fromHtml(getString(R.string.agree_info)));
		agreeInfoText.setOnTouchListener(new SelectLoginTextTouchListener(this));
		agreeInfoText.setOnClickListener(new TermsLinkClickListener(this));
	}
}
