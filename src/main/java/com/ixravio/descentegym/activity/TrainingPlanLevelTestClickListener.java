/*
 * Opens LevelTestListActivity from the level test popup, then closes the popup. The intent's
 * context is the base activity, not the plan activity.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.view.View;

class TrainingPlanLevelTestClickListener implements View.OnClickListener {


    final TrainingPlanActivity owner;
    TrainingPlanLevelTestClickListener(TrainingPlanActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getBaseActivity(), LevelTestListActivity.class);
        owner.startActivity(i);
        owner.levelTestPopup.dismiss();
    }
}
