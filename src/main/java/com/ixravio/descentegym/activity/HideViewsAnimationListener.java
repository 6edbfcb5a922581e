/*
 * Hides the exercise list and its close button on the given ExerciseActivity once an animation
 * ends; the start and repeat callbacks do nothing.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.view.animation.Animation;

class HideViewsAnimationListener implements Animation.AnimationListener {
    final ExerciseActivity activity;

    HideViewsAnimationListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the views' layout space, so nothing around them shifts.
        activity.exerciseListView.setVisibility(View.INVISIBLE);
        activity.closeListButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
