/*
 * Button handler used by GymUtils.showMessageDialogThenStart. On a click it ignores which button
 * was pressed, finishes the activity if finishAfterStart is true, then starts the stored intent
 * from that activity.
 */
package com.ixravio.descentegym.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ExitAndStartListener implements DialogInterface.OnClickListener {
    final boolean finishAfterStart;
    final Activity activity;
    final Intent intent;
    ExitAndStartListener(boolean finishAfterStart, Activity activity, Intent intent) {
        this.finishAfterStart = finishAfterStart;
        this.activity = activity;
        this.intent = intent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish() only schedules the close, so the startActivity call below still launches from
        // this activity.
        if(finishAfterStart) activity.finish();
        activity.startActivity(intent);
    }
}
