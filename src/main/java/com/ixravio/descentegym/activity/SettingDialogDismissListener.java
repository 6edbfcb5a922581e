/*
 * Click listener that dismisses the settings activity's info dialog; the activity is kept only to
 * reach that field.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class SettingDialogDismissListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingDialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.infoDialog.dismiss();
    }
}
