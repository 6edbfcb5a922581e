/*
 * Confirm handler for ProgramActivity's popup: it closes confirmPopup first and then starts
 * downloading all guides.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ProgramDialogClickListener implements View.OnClickListener{
	
	final ProgramActivity activity;
	
	ProgramDialogClickListener(final ProgramActivity ProgramActivity) {
		activity = ProgramActivity;
	}

	@Override
	public void onClick(View v) {

		activity.confirmPopup.dismiss();
		
		activity.downloadAllGuides();
	}
}
