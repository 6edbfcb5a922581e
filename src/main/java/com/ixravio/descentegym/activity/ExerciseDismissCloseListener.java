/*
 * Each time its dialog closes, calls shareExerciseFinish on the activity reached through the
 * handler it was built with, whatever the program's plan state.
 */
package com.ixravio.descentegym.activity;

import android.content.DialogInterface;

class ExerciseDismissCloseListener implements DialogInterface.OnDismissListener
{
    final ExerciseMessageHandler holder;

    ExerciseDismissCloseListener(ExerciseMessageHandler holder)
    {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.activity.shareExerciseFinish();
    }
}
