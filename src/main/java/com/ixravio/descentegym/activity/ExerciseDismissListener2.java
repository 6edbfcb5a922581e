package com.ixravio.descentegym.activity;

import android.view.View;

class ExerciseDismissListener2 implements View.OnClickListener {

	final ExerciseActivity activity;

	// 구조기
	ExerciseDismissListener2(ExerciseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Closes only the dialog. Unlike ExerciseCloseListener, it leaves the activity open.
		activity.dialog.dismiss();
	}
}
