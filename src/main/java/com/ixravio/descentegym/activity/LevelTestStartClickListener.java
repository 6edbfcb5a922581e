/*
 * Click listener that holds a LevelTestActivity so the start view itself carries no logic.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class LevelTestStartClickListener implements View.OnClickListener {
    final LevelTestActivity activity;

    LevelTestStartClickListener(LevelTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Delegates the click to the activity's exerciseCallback onAction.
        this.activity.exerciseCallback.onAction();
    }
}
