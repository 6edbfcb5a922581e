package com.ixravio.descentegym.popup;

import android.view.View;

/**
 * Left-button handler: runs the left listener if set, then dismisses only when dismissOnClick is
 * true.
 */
class PositiveClickListener implements View.OnClickListener {
	final CommonPopup dialog;

	PositiveClickListener(CommonPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.leftListener != null) {
			dialog.leftListener.onClick(v);
		}
		if (dialog.dismissOnClick) {
			dialog.dismiss();
		}
	}
}
