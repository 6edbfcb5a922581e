/*
 * Runs the splash startup sequence as network replies arrive. Code 101 carries app version info:
 * an older installed version shows a dialog that opens the store page. Otherwise, with no saved
 * token the init task runs if the Play services check passes, and with a token an auto login is
 * requested. Code 113 is the auto login reply: on success the login and token are saved and init
 * runs; on failure an info message is shown and the token is cleared. Code 103 runs a deferred
 * step one second later.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.AppVisionVo;
import com.ixravio.descentegym.vo.LoginVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class SplashHandler extends Handler {

	final SplashActivity splashActivity;

	SplashHandler(SplashActivity act) {
		splashActivity = act;
	}

	/**
	 * Splits both names on dots and fills missing parts with "0". Parts are compared as longs when
	 * both parse, otherwise as strings. For example, "1.2" vs "1.10" compares 2 with 10 and
	 * returns a negative value; "1.2" vs "1.2.0" returns 0.
	 */
	private static int compareVersionNames(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			String sa = i < pa.length ? pa[i] : "0";
			String sb = i < pb.length ? pb[i] : "0";
			int c;
			try {
				// Numeric comparison ignores leading zeros, so "01" equals "1".
				c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
			} catch (NumberFormatException e) {
				c = sa.compareTo(sb);
			}
			if (c != 0) return c;
		}
		return 0;
	}

	@Override
	public void handleMessage(Message msg) {

		JsonFactory jsonFactory = new JsonFactory();
		ObjectMapper om = new ObjectMapper();
		om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);

		if ( splashActivity.loadingDialog != null ) {
			splashActivity.loadingDialog.dismiss();
		}

		switch (msg.what) {
		case 99:
			GymUtils.showNetworkUnreachableDialog(splashActivity);
			break;
		case 100:
			GymUtils.showNetworkErrorDialog(splashActivity,
					(String) msg.obj);
			break;
		case 101 :
			try {
				JsonParser jp = jsonFactory.createParser((String) msg.obj);
				AppVisionVo appVisionVo = om.readValue(jp, AppVisionVo.class);

				// If is_success is not OK, the handler returns without a next step, which leaves
				// the splash screen as it is.
				if ( appVisionVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK) ) {
					String current_version =	"";

					try {
						PackageInfo pInfo =  splashActivity.getPackageManager().getPackageInfo(splashActivity.getPackageName(), 0);
						current_version = pInfo.versionName;
					} catch (PackageManager.NameNotFoundException e) {
						//no-op
					}

					// Version names are compared part by part, numerically where possible; the update
					// prompt appears only when the installed name sorts before the server's.
					boolean isNewVersion = compareVersionNames(current_version, appVisionVo.getBody().getVersion()) < 0;

					if ( isNewVersion ) {
						String appPackageName = splashActivity.getPackageName(); // getPackageName() from Context or Activity object
						Uri uri = Uri.parse("market://details?id=" + appPackageName);
						Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
						GymUtils.showMessageDialogThenStart(splashActivity, splashActivity.getString(R.string.download_app),goMarket,true);
					}
					else {
						// With no token there is no login request. The init task runs only if
						// checkPlayServices passes, and return has the same effect here as break.
						if (GymUtils.getToken(splashActivity) == null) {
							if ( splashActivity.checkPlayServices() ) {
								splashActivity.runInitTask();
							}
							return ;
						} // 토큰이 있으면 자동로그인을 서버에 요청한다
						splashActivity.requestFeed.RequestAutoLogin();
						// The dialog shown here is dismissed at the start of the next message,
						// which is the 113 reply.
						splashActivity.loadingDialog.show();
					}
				}
				else {
					return;
				}

			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case 113 :
			try {
				JsonParser jp = jsonFactory.createParser((String) msg.obj);
				LoginVo rsp = om.readValue(jp, LoginVo.class);

				if ( rsp.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK) ) {
					// Saves both the parsed reply and its raw JSON string.
					LoginManager2.getInstance().saveLogin(rsp, splashActivity, (String) msg.obj);
					// 서버가 발행한 인증토큰을 저장한다.
					GymUtils.saveToken(splashActivity, rsp.getBody().getCertify_id());

					if ( splashActivity.checkPlayServices() ) {
						splashActivity.runInitTask();
					}
				}
				else {
					// Clearing the token sends the next launch down the no-token path.
					splashActivity.showInfo( splashActivity.getString(R.string.login_other_device) );
					GymUtils.clearToken(splashActivity); // 토큰삭제
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 103:
			// The runnable gets this handler and runs after 1000 ms.
			postDelayed(new DeferredCallRunnable(this), 1000);
			break;
		}
	}
}
