package com.ixravio.descentegym.activity;

import android.view.View;

class ProgramDialogDismissListener implements View.OnClickListener {

	final ProgramActivity activity;

	ProgramDialogDismissListener(final ProgramActivity ProgramActivity) {
		activity = ProgramActivity;
	}

	@Override
	public void onClick(View v) {
		// Cancel: closes the download offer and nothing else.
		activity.confirmPopup.dismiss();
	}
}
