package com.ixravio.descentegym.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.RequestFeed;
import com.ixravio.descentegym.popup.CommonPopup;
import com.ixravio.descentegym.util.GymUtils;

/**
 * The launcher. It checks the app's version with the server, logs in again with a stored token,
 * registers for push messages and then routes to the tutorial, the sign-in choice, the level test
 * or the main screen.
 */
public class SplashActivity extends BaseActivity {

	static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

	LoadingDialog loadingDialog;
	RequestFeed requestFeed;
	Handler handler = new SplashHandler(this);
	GoogleCloudMessaging gcm;
	String registrationId;
	CommonPopup infoDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		loadingDialog = new LoadingDialog(this);
		requestFeed = new RequestFeed(this, handler);
		requestFeed.GetAppVersion();
	}

	/**
	 * Push registration needs Google Play services on the device. Without them a dialog says so and
	 * either of its buttons closes the app.
	 */
	boolean checkPlayServices() {
		try {
			if (getPackageManager().getApplicationInfo(PLAY_SERVICES_PACKAGE, 0).enabled) {
				return true;
			}
			new AlertDialog.Builder(this).setMessage(R.string.play_services_disabled).setCancelable(false)
					.setPositiveButton(android.R.string.ok, new SplashFinishSecondListener(this)).show();
		} catch (PackageManager.NameNotFoundException e) {
			new AlertDialog.Builder(this).setMessage(R.string.play_services_missing).setCancelable(false)
					.setPositiveButton(android.R.string.ok, new SplashFinishListener(this))
					.setNegativeButton(android.R.string.cancel, new SplashFinishAltListener(this)).show();
		}
		return false;
	}

	void runInitTask() {
		new GcmRegisterTask(this).execute();
	}

	void showInfo(String message) {
		if (infoDialog == null) {
			infoDialog = new CommonPopup(this, getString(R.string.info), "", getString(android.R.string.ok), null,
					new SplashLoginClickListener(this), null);
		}
		infoDialog.setContent(message);
		infoDialog.show();
	}

	/** Routes as TutorialActivity does once the tutorial has been seen. */
	void proceed() {
		Intent startIntent;
		if (!GymUtils.isTutorialDone(this)) {
			startIntent = new Intent(this, TutorialActivity.class);
		} else if (GymUtils.getToken(this) == null) {
			startIntent = new Intent(this, SelectLoginActivity2.class);
		} else if (LoginManager2.getInstance().loadLogin(this).getBody().getTraining_level().equals("0")) {
			startIntent = new Intent(this, LevelTestIntroActivity.class);
		} else {
			startIntent = new Intent(this, MainActivity.class);
		}
		finish();
		startActivity(startIntent);
	}
}
