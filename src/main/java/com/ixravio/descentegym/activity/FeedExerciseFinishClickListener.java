/*
 * Confirms completion: closes the confirm popup, then returns RESULT_OK to the caller with
 * COMPLETE_ID set to relatedId and STATE set to 1, and finishes.
 */
package com.ixravio.descentegym.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FeedExerciseFinishClickListener implements View.OnClickListener {

    final FeedExerciseFinish owner;
    FeedExerciseFinishClickListener(FeedExerciseFinish owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.confirmPopup.dismiss();
        Intent i = new Intent();
        i.putExtra("COMPLETE_ID", owner.relatedId);
        i.putExtra("STATE", 1);
        // The result is set before finish so the caller receives these extras.
        owner.setResult(Activity.RESULT_OK, i);
        owner.finish();
    }
}
