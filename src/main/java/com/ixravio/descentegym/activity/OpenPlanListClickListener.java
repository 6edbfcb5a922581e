/*
 * Opens PlanListActivity, building the intent from the plan screen's base activity but starting it
 * from the plan screen itself.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

class OpenPlanListClickListener implements View.OnClickListener {


    final TrainingPlanActivity owner;
    OpenPlanListClickListener(TrainingPlanActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getBaseActivity(), PlanListActivity.class);
        owner.startActivity(i);
    }
}
