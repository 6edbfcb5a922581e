/*
 * Closes the setting screen's init-plan dialog, sets the plan id of the body returned by
 * LoginManager2's loadLogin to "0", then starts MainActivity; initPlanDoneDialog must be non-null
 * when the click arrives.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

import com.ixravio.descentegym.manager.LoginManager2;

class ResetPlanClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ResetPlanClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.initPlanDoneDialog.dismiss();
        LoginManager2.getInstance().loadLogin(this.activity).getBody().setPlan_id("0");
        SettingActivity settingActivity = this.activity;
        settingActivity.startActivity(new Intent(settingActivity, MainActivity.class));
    }
}
