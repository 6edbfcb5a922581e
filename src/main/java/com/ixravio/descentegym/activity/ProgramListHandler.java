/*
 * Handles the two network replies that fill ProgramListActivity: code 140 carries the program list
 * and 150 the exercise list. Each successful reply builds its adapter and attaches it to its list
 * view, and the program list is also stored in ProgramDataCache. Codes 99 and 100 show network
 * dialogs, and parse failures are only printed.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.adapter.ExerciseListAdapter;
import com.ixravio.descentegym.adapter.ProgramAdapter;
import com.ixravio.descentegym.manager.ProgramDataCache;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.ExerciseVo;
import com.ixravio.descentegym.vo.ProgramVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class ProgramListHandler extends Handler {

	final ProgramListActivity activity;

	ProgramListHandler(final ProgramListActivity ProgramListActivity) {
		activity = ProgramListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		JsonParser jp = null;
		JsonFactory jf = new JsonFactory();
		ObjectMapper mapper = new ObjectMapper();
		// Unknown JSON fields are skipped, so extra server fields do not break parsing.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		// Dismissed for every message, before the reply is inspected.
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();

		switch (msg.what) {
		case 99:
			GymUtils.showNetworkUnreachableDialog(activity);
			break;
		case 100:
			GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
			break;
		case 140:
			// program list
			try {
				jp = jf.createParser((String) msg.obj);
				// The parsed reply is kept on the activity even when is_success is not OK; in that
				// case no adapter is built for it.
				activity.programVo = mapper.readValue(jp, ProgramVo.class);
				if (activity.programVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
					activity.programAdapter = new ProgramAdapter(activity, true);
					activity.programListView.setAdapter(activity.programAdapter);

					// applyFilters fills both lists, so it runs once both replies are in.
					if (activity.exerciseAdapter != null) activity.applyFilters();

					// The cache is updated after the adapter is set, and only for a successful
					// reply.
					ProgramDataCache.getInstance().setProgramList(activity.programVo.getBody().getList_program());
				}
			} catch (JsonParseException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 150:
			// exercise list
			try {
				jp = jf.createParser((String) msg.obj);
				activity.exerciseVo = mapper.readValue(jp, ExerciseVo.class);
				if (activity.exerciseVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
					activity.exerciseAdapter = new ExerciseListAdapter(activity, true);
					activity.exerciseListView.setAdapter(activity.exerciseAdapter);
					// Replies may come in either order: if 150 arrives first with no program
					// adapter yet, filtering waits; when 140 then arrives, exerciseAdapter is set
					// and applyFilters runs there.
					if (activity.programAdapter != null) activity.applyFilters();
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
