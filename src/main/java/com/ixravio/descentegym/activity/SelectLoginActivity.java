/*
 * Login choice screen where tapping Facebook, email signup or login plays four exit animations.
 * When the first animation ends, the tag stored on animImage1 decides whether SignupActivity,
 * LoginActivity or nothing is started, with request code 10000. Coming back with that code clears
 * the animations and replays the entry ones, and any other result is forwarded to the Facebook
 * CallbackManager, whose callback is FacebookLoginCallback. onCreate may also open NotiActivity
 * for a NotiItem extra, and the agreement text opens the terms or policy page in WebViewActivity.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.NotiItem;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import java.util.Arrays;

public class SelectLoginActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {
	
	CommonPopup messageDialog;
	LoadingDialog loadingDialog;
	
	TextView agreeInfoText;
    CallbackManager callbackManager;
    String facebookId;
    String facebookName;
    String facebookEmail;
    String facebookGender;
    String facebookBirthday;
    String facebookPicture;
    String facebookToken;
    String facebookAgeRange;
    String facebookFirstName;
    String facebookLastName;


    ImageView animImage1, animImage2, animImage3, animImage4;
    /**
     * Only anim1Out gets a listener, so the end of that one animation alone triggers navigation.
     */
    Animation anim1Out, anim2Out, anim3Out, anim4Out;
    Animation anim1In, anim2In, anim3In, anim4In;
    LoginButton facebookLoginButton;
    boolean flag = false;
    RequestFeed requestFeed;
    
    /**
     * Built at construction and passed to RequestFeed in onCreate, so server responses go to
     * FacebookSignupHandler.
     */
    private Handler handler = new FacebookSignupHandler(this);
    
    void showMessage(String text) {
		// Created once on first use and reused; a null text keeps the previous content.
		if (messageDialog == null) {
			messageDialog = new CommonPopup(this, this.getString(R.string.info), "",
					this.getString(android.R.string.ok), null,
					new SignupDismissListener(this), null);
		}
		
		if (text != null)
			messageDialog.setContent(text);
		messageDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.layout_facebook:
			// Logs out of any earlier Facebook session, starts the exit animation with tag 0 and
			// then clicks login_button in code, so Facebook login begins while the animation
			// plays; tag 0 makes onAnimationEnd start no activity.
			LoginManager.getInstance().logOut();
			startExitAnimation(0);
			findViewById(R.id.login_button).callOnClick();
			break;
		case R.id.layout_email:
			startExitAnimation(1);
			break;
		case R.id.tv_login:
			startExitAnimation(2);
			break;
		case R.id.tv_agree_info:
			// The view tag is unboxed from Integer: 0 opens the terms page and any other value
			// opens the policy page, each in WebViewActivity through the URL_LINK extra.
			if (((Integer) v.getTag()) == 0) {
				Intent intent1 = new Intent(SelectLoginActivity.this, WebViewActivity.class);
				startActivity(intent1.putExtra("URL_LINK", "https://www.fitness-portal.example:20443/util/term.do"));
			} else {
				Intent intent2 = new Intent(SelectLoginActivity.this, WebViewActivity.class);
				startActivity(intent2.putExtra("URL_LINK", "https://www.fitness-portal.example:20443/util/policy.do"));
			}
			break;
		}
	}
	
	
	public void onAnimationEnd(Animation animation) {
		if (animation == anim1Out) {
			// The tag is the type startExitAnimation stored: 1 opens SignupActivity, 2 opens
			// LoginActivity and 0 opens nothing.
			int tag = (int) animImage1.getTag();
			Intent intent = null;
			switch (tag) {
			case 0:
				break;
			case 1:
				intent = new Intent(SelectLoginActivity.this, SignupActivity.class);
				break;
			case 2:
				intent = new Intent(SelectLoginActivity.this, LoginActivity.class);
				break;
			}

			if (intent != null) {
				// Request code 10000 is what onActivityResult checks to restore the entry
				// animations.
				startActivityForResult(intent, 10000);
			}
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	private void clearAnimations() {
		animImage1.clearAnimation();
		animImage2.clearAnimation();
		animImage3.clearAnimation();
		animImage4.clearAnimation();
	}
	
	 /**
	  * Starts each entry animation and makes its image visible, because initViews leaves all four
	  * images INVISIBLE.
	  */
	 final void startEntryAnimation() {
	        animImage1.startAnimation(anim1In);
			animImage1.setVisibility(View.VISIBLE);
			
			animImage2.startAnimation(anim2In);
			animImage2.setVisibility(View.VISIBLE);
			
			animImage3.startAnimation(anim3In);
			animImage3.setVisibility(View.VISIBLE);
			
			animImage4.startAnimation(anim4In);
			animImage4.setVisibility(View.VISIBLE);
	    }

	private void startExitAnimation(int type) {
		animImage1.startAnimation(anim1Out);
		animImage2.startAnimation(anim2Out);
		animImage3.startAnimation(anim3Out);
		animImage4.startAnimation(anim4Out);
		// The type is stored on animImage1 because onAnimationEnd only reacts to anim1Out, which
		// runs on that image.
		animImage1.setTag(type);
	}
	
	private void initViews() {
		animImage1 = (ImageView) findViewById(R.id.iv_anim1);
		animImage1.setVisibility(View.INVISIBLE);
		animImage2 = (ImageView) findViewById(R.id.iv_anim2);
		animImage2.setVisibility(View.INVISIBLE);
		animImage3 = (ImageView) findViewById(R.id.iv_anim3);
		animImage3.setVisibility(View.INVISIBLE);
		animImage4 = (ImageView) findViewById(R.id.iv_anim4);
		animImage4.setVisibility(View.INVISIBLE);

		// A SignupLayoutListener, given this activity, is registered on the fourth image's view
		// tree.
		animImage4.getViewTreeObserver().addOnGlobalLayoutListener(
				new SignupLayoutListener(this));

		anim1Out = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_1);
		anim1In = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_1_in);
		// setFillAfter keeps each image at its exit end state until clearAnimations runs in
		// onActivityResult.
		anim1Out.setFillAfter(true);

		anim2Out = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_2);
		anim2In = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_2_in);
		anim2Out.setFillAfter(true);

		anim3Out = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_3);
		anim3In = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_3_in);
		anim3Out.setFillAfter(true);

		anim4Out = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_4);
		anim4In = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xml_anim_main_4_in);
		anim4Out.setFillAfter(true);

		anim1Out.setAnimationListener(this);
	}
	
	@Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
	     // Only the signup and login screens are started with 10000, and every other result,
	     // Facebook login included, goes to callbackManager, which onCreate creates.
	     if(requestCode == 10000) {
	    	 clearAnimations();
	    	 startEntryAnimation();
	     } else {
	    	 callbackManager.onActivityResult(requestCode, resultCode, data);
	    }
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_selectlogin);

		NotiItem notiItem = (NotiItem) getIntent().getSerializableExtra("NOTI_ITEM");

		// NotiActivity is started on top of this screen, with no transition animation, only when a
		// NotiItem extra exists and GymUtils.isNaverShowEvent returns false for its notice id.
		if(notiItem != null && !GymUtils.isNaverShowEvent(this, notiItem.getNotice_id())) {
			overridePendingTransition(0, 0);
			Intent intent = new Intent(this, NotiActivity.class);
			intent.putExtra("NOTI_ITEM", notiItem);
			startActivity(intent);
		}

		agreeInfoText = (TextView) findViewById(R.id.tv_agree_info);
		agreeInfoText.setText(Html.fromHtml(getString(R.string.agree_info)));
		agreeInfoText.setOnClickListener(this);
		agreeInfoText.setOnTouchListener(new TextTouchSelectListener(this));
		
		findViewById(R.id.layout_facebook).setOnClickListener(this);
		findViewById(R.id.layout_email).setOnClickListener(this);
		findViewById(R.id.tv_login).setOnClickListener(this);
		
		facebookLoginButton = (LoginButton) findViewById(R.id.login_button);
        // The SDK is initialized before permissions and the callback are set on the login button,
        // and only public_profile is requested.
        FacebookSdk.sdkInitialize(getApplicationContext());
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile"));
        

		callbackManager = CallbackManager.Factory.create();
		facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));

		// initViews fills the image and animation fields that the click, animation and result
		// handlers rely on.
		initViews();
		
		//서버통신담당객체와 진행방위객체를 창조한다.
		requestFeed = new RequestFeed(this, handler);
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
