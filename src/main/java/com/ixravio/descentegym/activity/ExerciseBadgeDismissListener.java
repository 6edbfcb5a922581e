/*
 * When the dialog closes, shares the finish of a single exercise if the program has a plan id, or
 * the finish of the whole program when the plan id is null.
 */
package com.ixravio.descentegym.activity;

import android.content.DialogInterface;

class ExerciseBadgeDismissListener implements DialogInterface.OnDismissListener
{
    final ExerciseMessageHandler holder;

    ExerciseBadgeDismissListener(ExerciseMessageHandler holder)
    {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (holder.activity.program.getPlanId() != null)
        {
            holder.activity.shareExerciseFinish();
        }
        else
        {
            holder.activity.shareProgramFinish();
        }
    }
}
