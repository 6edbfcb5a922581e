/*
 * Click listener that dismisses the settings activity's info dialog; it holds the activity only to
 * reach that field.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class SettingDialogCancelListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingDialogCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.infoDialog.dismiss();
    }
}
