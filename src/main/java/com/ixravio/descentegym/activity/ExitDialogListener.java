/*
 * Dismisses the exercise screen's exit popup on its finish button, then finishes that activity.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ExitDialogListener implements View.OnClickListener {
    final ExerciseActivity	 activity;
	
    ExitDialogListener(ExerciseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.dialog.dismiss();
		this.activity.finish();				
	}
}
