/*
 * Flips the selected state of the auto-play toggle on each click and saves the new value with
 * GymUtils.saveAutoPlay, so the view and the stored setting change together.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

import com.ixravio.descentegym.util.GymUtils;

class ExerciseToggleClickListener implements View.OnClickListener {
    final ExerciseActivity activity;

    ExerciseToggleClickListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The new state is the inverse of the current one: a selected toggle turns off and an
        // unselected one turns on.
        boolean selected = true;
        if (this.activity.autoPlayToggle.isSelected()) {
            selected = false;
        }
        this.activity.autoPlayToggle.setSelected(selected);
        GymUtils.saveAutoPlay(this.activity.getBaseActivity(), selected);
    }
}
