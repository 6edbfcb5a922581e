/*
 * Closes the exercise finish screen's confirm popup and nothing else; the activity stays open and
 * no choice is stored.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class FeedExerciseDismissClickListener implements View.OnClickListener {

    //region ------------------------------------------------------------------------ fields
    private final FeedExerciseFinish activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    FeedExerciseDismissClickListener(final FeedExerciseFinish activity) {
        // Keeps the activity so that confirmPopup is read at tap time.
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onClick(View view) {
        // confirmPopup must exist before this listener fires, since it is read from the activity
        // on each click.
        activity.confirmPopup.dismiss();
    }

}
