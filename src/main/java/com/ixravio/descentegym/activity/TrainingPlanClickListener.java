/*
 * Forwards a click to openPlanDetail on the training plan activity, keeping no state of its own.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class TrainingPlanClickListener implements View.OnClickListener {


    final TrainingPlanActivity owner;
    TrainingPlanClickListener(TrainingPlanActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.openPlanDetail();
    }
}
