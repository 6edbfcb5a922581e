/*
 * After the first global layout, moves the level test's program panel so its Y is its height minus
 * the button layer's height; pendingGuide is set so this runs only once.
 */
package com.ixravio.descentegym.activity;

import android.view.ViewTreeObserver;

class LevelTestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LevelTestActivity activity;

    LevelTestLayoutListener(LevelTestActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        if (!this.activity.pendingGuide) {
            this.activity.pendingGuide = true;
            this.activity.programPanel.setY((float) (this.activity.programPanel.getHeight() - this.activity.programButtonLayer.getHeight()));
        }
    }
}
