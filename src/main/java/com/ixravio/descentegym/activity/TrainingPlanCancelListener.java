/*
 * Closes TrainingPlanActivity's info popup when the attached view is clicked.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class TrainingPlanCancelListener implements View.OnClickListener {
    final TrainingPlanActivity activity;

    TrainingPlanCancelListener(TrainingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.infoPopup.dismiss();
    }
}
