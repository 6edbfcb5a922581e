/*
 * Dismisses the exercise finish screen's confirm popup and leaves the activity open. The close
 * listener does the same and then also finishes the activity.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class FeedExerciseCancelClickListener implements View.OnClickListener {

    //region ------------------------------------------------------------------------ fields
    private final FeedExerciseFinish activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    FeedExerciseCancelClickListener(final FeedExerciseFinish activity) {
        // Keeps the activity so that confirmPopup is read at tap time.
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onClick(View view) {
        activity.confirmPopup.dismiss();
    }

}
