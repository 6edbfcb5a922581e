/*
 * Click listener that dismisses the plan detail activity's dialog; it holds the activity only to
 * reach that field.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class PlanDetailDismissListener implements View.OnClickListener {
    final PlanDetailActivity activity;

    PlanDetailDismissListener(PlanDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
