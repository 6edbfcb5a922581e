/*
 * Cancel handler for the logout dialog: it only dismisses the dialog and leaves the settings
 * screen open.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class SettingDismissListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingDismissListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.logoutDialog.dismiss();
	}
}
