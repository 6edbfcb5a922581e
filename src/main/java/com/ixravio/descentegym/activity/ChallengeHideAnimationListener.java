/*
 * Makes one given view invisible when its hide animation finishes, so the view stays on screen for
 * the whole animation and disappears only at its end. Start and repeat events do nothing.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.view.animation.Animation;

class ChallengeHideAnimationListener implements Animation.AnimationListener {

    //region ------------------------------------------------------------------------ fields
    private final ChallengeListActivity activity;
    private final View view;
    //endregion --------------------------------------------------------------- fields

    //region -------------------------------------------------------------------- constructors
    ChallengeHideAnimationListener(final ChallengeListActivity activity,
                                   final View v) {
        this.activity = activity;
        // The view to hide is fixed here, so each listener instance serves exactly one view.
        this.view = v;
    }
    //endregion ----------------------------------------------------------- constructors

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's layout space, so the views around it do not shift when it
        // disappears.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
