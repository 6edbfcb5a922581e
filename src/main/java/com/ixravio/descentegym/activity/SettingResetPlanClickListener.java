/*
 * On click, sets the plan id of the loaded login to "0", sends ResetUserProgram for that member
 * with plan "0", shows the loading dialog and dismisses the info dialog.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.manager.LoginManager2;

class SettingResetPlanClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingResetPlanClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        LoginManager2.getInstance().loadLogin(this.activity).getBody().setPlan_id("0");
        this.activity.requestFeed.ResetUserProgram(LoginManager2.getInstance().loadLogin(this.activity).getBody().getMember_id(), "0");
        this.activity.loadingDialog.show();
        this.activity.infoDialog.dismiss();
    }
}
