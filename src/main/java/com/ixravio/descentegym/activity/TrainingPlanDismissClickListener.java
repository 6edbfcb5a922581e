/*
 * Closes the training plan's level test popup without opening anything; it is the counterpart of
 * TrainingPlanLevelTestClickListener.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class TrainingPlanDismissClickListener implements View.OnClickListener {


    final TrainingPlanActivity owner;
    TrainingPlanDismissClickListener(TrainingPlanActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.levelTestPopup.dismiss();
    }
}
