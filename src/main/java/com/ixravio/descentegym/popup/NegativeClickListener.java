/*
 * Right-button handler for CommonPopup: calls the dialog's rightListener when present, then
 * dismisses only if dismissOnClick is set.
 */
package com.ixravio.descentegym.popup;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final CommonPopup dialog;

	NegativeClickListener(CommonPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.rightListener != null) {
			dialog.rightListener.onClick(v);
		}
		if (dialog.dismissOnClick) {
			dialog.dismiss();
		}
	}
}
