/*
 * Hides the challenge list screen's shadow layer when an animation ends. The layer is read from
 * the activity at that moment, and start and repeat events are ignored.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.view.animation.Animation;

class ChallengeListAnimationListener implements Animation.AnimationListener {

    //region ------------------------------------------------------------------------ fields
    private final ChallengeListActivity activity;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    ChallengeListAnimationListener(final ChallengeListActivity activity) {
        this.activity = activity;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding only at the end keeps the shadow visible for the whole animation, and INVISIBLE
        // keeps its layout space.
        activity.shadowLayer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
