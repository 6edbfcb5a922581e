/*
 * Receives the Facebook Graph profile JSON, copies its fields into the activity held by the given
 * LoginTask, and then either starts the app's login request with that activity's loginType and
 * email field or logs out of Facebook.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.util.Logger2;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
	
	final LoginTask source;
	
	FacebookProfileCallback(final LoginTask loginTask) {
		source = loginTask;
	}
	
	@Override
	public void onCompleted(final JSONObject object, GraphResponse response) {

		Logger2.debug("LoginActivity", object.toString());
		try {
			if (object.has("gender")) {
				source.activity.gender = object.getString("gender");
				// Any gender value other than "male" becomes "F".
				source.activity.gender = source.activity.gender.equals("male") ? "M" : "F";
			}
			if (object.has("age_range")) {
				source.activity.password = object.getString("age_range");
			}

			// getString throws when a key is absent, so without id or one of the name fields the
			// catch only prints the trace and no request is sent.
			source.activity.email = object.getString("id");
			source.activity.phoneNumber = object.getString("first_name");
			source.activity.birthDate = object.getString("last_name");
			source.activity.nickname = object.getString("name");

			if (object.has("picture")) {
				source.activity.profileImageUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
			}

			// The id copied into email is what isEmailValid checks; if it fails, the Facebook
			// session is logged out and no request is sent.
			if (source.activity.isEmailValid(source.activity.email)) {
				source.activity.apiRequest.RequestLogin("" + source.activity.loginType, source.activity.email, "");
				source.activity.progressDialog.show();

			} else {
				LoginManager.getInstance().logOut();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
