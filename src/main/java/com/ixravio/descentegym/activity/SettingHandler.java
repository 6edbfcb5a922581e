/*
 * Handles replies for SettingActivity and first dismisses the loading dialog. Codes 99 and 100
 * show a network dialog. Code 133 parses the JSON reply into UserProgramVo, then either calls
 * showInitPlanDoneDialog or shows the server's error message.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.UserProgramVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class SettingHandler extends Handler {

	final SettingActivity activity;

	// 구조기
	SettingHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		JsonFactory jFactory = new JsonFactory();
		ObjectMapper objectMapper = new ObjectMapper();
		// A new parser and mapper are created for each message, and unknown JSON fields are
		// ignored, so extra fields in the reply do not fail parsing.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		// The dialog is dismissed for every message code, including codes the switch does not
		// handle.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}

		switch (msg.what) {
			case 99 :
				GymUtils.showNetworkUnreachableDialog(activity);
				
				break;
			case 100 :
				GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
				
				break;
			case 133 :
				try {					
					UserProgramVo userProgramVo = (UserProgramVo) objectMapper.readValue(jFactory.createParser((String) msg.obj), UserProgramVo.class);
					// Success means is_success equals NetworkConst.X_RESULT_CODE_OK; any other
					// value shows error_msg through showInfo.
					if (userProgramVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
						activity.showInitPlanDoneDialog();
					} else {
						activity.showInfo(userProgramVo.getError_msg());
					}
				} catch (JsonParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				break;
		}
	}
}
