/*
 * Dismisses the level test's cancel dialog and then finishes the level test activity, closing that
 * screen.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class LevelTestExitListener implements View.OnClickListener {
    final LevelTestActivity activity;

    LevelTestExitListener(LevelTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.cancelDialog.dismiss();
		this.activity.finish();		
	}
}
