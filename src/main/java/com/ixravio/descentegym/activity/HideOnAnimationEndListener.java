/*
 * Animation listener that sets the activity's root view to INVISIBLE when the animation ends;
 * start and repeat events do nothing.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final BaseActivity activity;

    HideOnAnimationEndListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        this.activity.rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
