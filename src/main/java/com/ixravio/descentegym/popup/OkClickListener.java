/*
 * Dismisses the LevelGuidePopup it holds; it is attached to that popup's OK button.
 */
package com.ixravio.descentegym.popup;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final LevelGuidePopup dialog;

	OkClickListener(LevelGuidePopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
