/*
 * Click listener that dismisses the AgreePopup it holds; AgreePopup attaches it to its close
 * button.
 */
package com.ixravio.descentegym.popup;

import android.view.View;

class AcquireBadgeCloseListener implements View.OnClickListener {
	final AgreePopup popup;

	AcquireBadgeCloseListener(AgreePopup activity) {
		this.popup = activity;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
