/*
 * Click handler that only dismisses ExerciseActivity's dialog, leaving the activity open.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ExerciseStopCancelListener implements View.OnClickListener {

	final ExerciseActivity activity;

	// 구조기
	ExerciseStopCancelListener(ExerciseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
