/*
 * Click listener that dismisses its CategoryPopup; the popup attaches it to the dimmed background
 * layer.
 */
package com.ixravio.descentegym.popup;

import android.view.View;

class CategoryCloseListener implements View.OnClickListener {
	final CategoryPopup popup;

	CategoryCloseListener(CategoryPopup activity) {
		this.popup = activity;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
