/*
 * Confirms a plan reset. It closes the dialog, sets the saved login's plan id to "0", asks
 * RequestFeed to reset the member's program with "0", and then shows the loading dialog.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.manager.LoginManager2;

class PlanResetClickListener implements View.OnClickListener {

    final PlanDetailActivity activity;

    @Override
    public void onClick ( View v ) {

        activity.dialog.dismiss();
        LoginManager2.getInstance().loadLogin(
                activity.getBaseActivity()).getBody().setPlan_id("0");
        activity.requestFeed.ResetUserProgram(
                LoginManager2.getInstance().loadLogin(
                        activity.getBaseActivity() ).getBody().getMember_id(), "0" );
        activity.loadingDialog.show();
    }

    PlanResetClickListener( PlanDetailActivity activity ) {

        this.activity = activity;
    }
}
