/*
 * Click listener that dismisses the plan list activity's info dialog; it keeps the activity only
 * to reach that field.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class PlanListDismissListener implements View.OnClickListener {
    final PlanListActivity activity;

    PlanListDismissListener(PlanListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.infoDialog.dismiss();
    }
}
