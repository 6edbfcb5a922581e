/*
 * Click handler that dismisses LevelTestActivity's cancelDialog and does nothing else, so the test
 * screen stays open.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class LevelTestDismissListener implements View.OnClickListener {

	final LevelTestActivity activity;

	// 구조기
	LevelTestDismissListener(LevelTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.cancelDialog.dismiss();
	}
}
