/*
 * Base dialog for the popups: a translucent theme without a title bar, and a custom typeface for
 * layouts set by resource ID.
 */
package com.ixravio.descentegym.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.ixravio.descentegym.activity.BaseActivity;

public class BasePopup extends Dialog {
	BasePopup(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after inflation, so the content views exist when the typeface is applied.
		BaseActivity.applyCustomTypeface((ViewGroup)findViewById(android.R.id.content));
	}
}
