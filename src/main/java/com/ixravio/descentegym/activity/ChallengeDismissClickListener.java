/*
 * Closes the challenge list screen's start popup when its dismiss control is tapped, and changes
 * nothing else on the activity.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class ChallengeDismissClickListener implements View.OnClickListener {

    //region ------------------------------------------------------------------------ fields
    private final ChallengeListActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    ChallengeDismissClickListener(final ChallengeListActivity activity) {
        // Keeps the activity so that startPopup is read when the tap happens, not when the
        // listener is built.
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onClick(View view) {
        activity.startPopup.dismiss();
    }

}
