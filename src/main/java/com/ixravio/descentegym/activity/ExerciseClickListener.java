package com.ixravio.descentegym.activity;

import android.view.View;

class ExerciseClickListener implements View.OnClickListener {
    final ExerciseActivity activity;

    ExerciseClickListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Delegates the click to the activity's exerciseListener onAction.
        this.activity.exerciseListener.onAction();
    }
}
