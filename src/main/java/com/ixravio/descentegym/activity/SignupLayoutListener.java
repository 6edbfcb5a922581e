/*
 * Runs the screen's entry animation on the first global layout pass only. The activity's flag
 * turns all later layout callbacks into no-ops.
 */
package com.ixravio.descentegym.activity;

import android.view.ViewTreeObserver;

class SignupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SelectLoginActivity activity;

    SignupLayoutListener(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if(!activity.flag) {
            activity.flag = true;
            activity.startEntryAnimation();
        }
    }
}
