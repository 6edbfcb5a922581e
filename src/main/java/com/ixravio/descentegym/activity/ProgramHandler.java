package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.util.GymUtils;

/**
 * Network replies for ProgramActivity. The screen sends no request of its own, so only the
 * network failure codes are handled.
 */
class ProgramHandler extends Handler {

	final ProgramActivity activity;

	ProgramHandler(final ProgramActivity ProgramActivity) {
		activity = ProgramActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();

		switch (msg.what) {
		case 99:
			GymUtils.showNetworkUnreachableDialog(activity);
			break;
		case 100:
			GymUtils.showNetworkErrorDialog(activity, (String) msg.obj);
			break;
		}
	}
}
