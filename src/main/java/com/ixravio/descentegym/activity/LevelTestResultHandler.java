/*
 * Handles network replies for LevelTestResultActivity: codes 99 and 100 show network dialogs, and
 * 116 parses the save-result JSON. On success it updates the cached login body and moves on to the
 * level-up step; otherwise it shows the server's error message.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixravio.descentegym.manager.LoginManager2;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.TestResultSetVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class LevelTestResultHandler extends Handler{
	
	final LevelTestResultActivity activity;
	
	LevelTestResultHandler(final LevelTestResultActivity levelTestResultActivity){
		activity = levelTestResultActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		JsonParser jp = null;
		JsonFactory jf = new JsonFactory();

		ObjectMapper mapper = new ObjectMapper();
		// Fields in the reply that TestResultSetVo does not declare are ignored instead of failing
		// the parse.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		// Dismissed before the switch, so the dialog closes for every message, including codes the
		// switch ignores.
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();

		switch (msg.what) {
		case 99:
			GymUtils.showNetworkUnreachableDialog(activity);
			break;
		case 100:
			GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);

			break;
		case 116:
			// level test result saved
			try {
				jp = jf.createParser((String) msg.obj);
				TestResultSetVo result = mapper.readValue(jp, TestResultSetVo.class);

				if (result.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {

					// plan_id is reset to "0" and selectedLevel is stored as training_level before
					// goToLevelUp, so the cached login already holds the new level when that runs.
					LoginManager2.getInstance().loadLogin(activity).getBody().setPlan_id("0");

					LoginManager2.getInstance().loadLogin(activity).getBody().setTraining_level(String.valueOf(activity.selectedLevel));

					activity.goToLevelUp();

				} else {
					Toast.makeText(activity, result.getError_msg(), Toast.LENGTH_SHORT).show();
				}

			} catch (JsonParseException e1) {
				// A parse failure is only printed; with the dialog already gone, the screen stays
				// as it was.
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

	}
	
	

}
