/*
 * Click listener that dismisses its MenuPopup; it is attached to the dimmed background layer.
 */
package com.ixravio.descentegym.popup;

import android.view.View;

class MenuCloseListener implements View.OnClickListener {
	final MenuPopup popup;

	MenuCloseListener(MenuPopup activity) {
		this.popup = activity;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
