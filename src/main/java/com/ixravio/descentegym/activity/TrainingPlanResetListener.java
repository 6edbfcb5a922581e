/*
 * On click, closes the error popup and sets the stored login's plan id to "0". It then asks the
 * server to reset the member's program to "0" and shows the loading dialog while that request
 * runs.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.manager.LoginManager2;

class TrainingPlanResetListener implements View.OnClickListener {
    final TrainingPlanActivity activity;

    TrainingPlanResetListener(TrainingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.errorPopup.dismiss();
        LoginManager2.getInstance().loadLogin(activity).getBody().setPlan_id("0");
        activity.feed.ResetUserProgram(LoginManager2.getInstance()
                .loadLogin(activity).getBody().getMember_id(), "0");

        activity.loadingDialog.show();
    }
}
