/*
 * Closes the exercise finish screen's confirm popup and then finishes the activity, so one tap
 * leaves the screen.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class FeedExerciseCloseClickListener implements View.OnClickListener {

    //region ------------------------------------------------------------------------ fields
    private final FeedExerciseFinish activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    FeedExerciseCloseClickListener(final FeedExerciseFinish activity) {
        // Keeps the activity so that both the popup and finish act on it at tap time.
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onClick(View view) {
        // The popup is dismissed first so it is not left attached to the finishing activity.
        activity.confirmPopup.dismiss();
        // finish current activity
        activity.finish();
    }

}
