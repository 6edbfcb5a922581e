/*
 * Click handler that dismisses ExerciseActivity's dialog and then finishes the activity, closing
 * the exercise screen.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ExerciseCloseListener implements View.OnClickListener {

	final ExerciseActivity activity;

	// 구조기
	ExerciseCloseListener(ExerciseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.finish();
	}
}
