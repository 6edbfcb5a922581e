/*
 * When the training plan screen's permission popup is confirmed, closes the popup and then asks
 * the activity to request storage permission.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class TrainingPlanConfirmClickListener implements View.OnClickListener {

    //region ------------------------------------------------------------------------ fields
    private final TrainingPlanActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    TrainingPlanConfirmClickListener(final TrainingPlanActivity activity) {
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors


    @Override
    public void onClick(View view) {
        // dismiss the popup
        activity.permissionPopup.dismiss();
        // The request comes after the dismiss, so the popup is closed whatever the request then
        // does.
        activity.requestStoragePermission();
    }

}
