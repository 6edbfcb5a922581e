/*
 * Hides the level test's program list and its close button when the attached animation ends, so
 * they disappear after it rather than during it. INVISIBLE keeps their layout space, and start and
 * repeat events are ignored.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.view.animation.Animation;

class LevelTestAnimationListener implements Animation.AnimationListener {
    final LevelTestActivity activity;

    LevelTestAnimationListener(LevelTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.programList.setVisibility(View.INVISIBLE);
        activity.closeListButton.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
