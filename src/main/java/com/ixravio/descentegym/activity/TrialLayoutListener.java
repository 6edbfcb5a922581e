package com.ixravio.descentegym.activity;

import android.view.ViewTreeObserver;

/**
 * onGlobalLayout fires on every layout pass. The started flag makes showImages run only once.
 */
class TrialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TrialActivity activity;

    TrialLayoutListener(TrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if(!activity.started) {
            activity.started = true;
            activity.showImages();
        }
    }
}
