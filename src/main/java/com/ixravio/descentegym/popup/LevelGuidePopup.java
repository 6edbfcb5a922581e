/*
 * Shows a fixed, dimmed level-guide layout whose OK button dismisses it through OkClickListener.
 */
package com.ixravio.descentegym.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.ixravio.descentegym.R;

public class LevelGuidePopup extends BasePopup {
	public LevelGuidePopup(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.85f;
		getWindow().setAttributes(lpWindow);

		setContentView(R.layout.popup_level_guide);
		// setCancelable is not called, so the Dialog default leaves back-press cancelling enabled.
		findViewById(R.id.btn_ok).setOnClickListener(new OkClickListener(this));
	}
}
