/*
 * Starts the entrance animations on the first global layout pass only. Layout callbacks fire on
 * every relayout, so the isBusy flag turns all later calls into no-ops.
 */
package com.ixravio.descentegym.activity;

import android.view.ViewTreeObserver;

class FitnessLevelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FitnessLevelTestActivity activity;

    FitnessLevelLayoutListener(FitnessLevelTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if(!activity.isBusy) {
            activity.isBusy = true;
            activity.playEntranceAnimations();
        }
    }
}
