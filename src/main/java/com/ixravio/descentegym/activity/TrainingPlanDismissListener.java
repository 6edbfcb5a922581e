/*
 * Closes TrainingPlanActivity's permission popup when the attached view is clicked.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class TrainingPlanDismissListener implements View.OnClickListener {
    final TrainingPlanActivity activity;

    TrainingPlanDismissListener(TrainingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.permissionPopup.dismiss();
    }
}
