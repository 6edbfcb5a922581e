/*
 * Handler for ProfileMenu results: every message first dismisses the owner's helper, if there is
 * one. A message with what 99 then shows the network-unreachable dialog, and what 100 shows the
 * network error dialog.
 */
package com.ixravio.descentegym.view;

import android.os.Handler;
import android.os.Message;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixravio.descentegym.util.GymUtils;

class LoadingResultHandler extends Handler {
	final ProfileMenu owner;
	JsonFactory jsonFactory;
	ObjectMapper objectMapper;

	LoadingResultHandler(ProfileMenu profilemenu) {
		jsonFactory = new JsonFactory();
		objectMapper = new ObjectMapper();
		owner = profilemenu;
	}

	@Override
	public void handleMessage(Message message) {
		if (owner.helper != null) {
			owner.helper.dismiss();
		}
		switch (message.what) {
		case 99:{
			GymUtils.showNetworkUnreachableDialog(owner.activity);
			break;
		}
		case 100:{
			// message.obj must be a String for this case, or the cast throws ClassCastException;
			// any other what value only dismisses the helper.
			GymUtils.showNetworkErrorDialog(owner.activity, (String) message.obj);
		}
	}
}
}
