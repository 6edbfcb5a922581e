/*
 * Cancel button of PlanListActivity's start dialog. A click only closes startDialog and leaves the
 * activity open.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class PlanListStartCancelListener implements View.OnClickListener {
    final PlanListActivity activity;

    PlanListStartCancelListener(PlanListActivity planListActivity) {
        this.activity = planListActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // startDialog must already exist when this click arrives.
        this.activity.startDialog.dismiss();
    }
}
