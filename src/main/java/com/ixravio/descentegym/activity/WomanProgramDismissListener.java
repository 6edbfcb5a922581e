/*
 * Click listener that dismisses the woman program activity's message dialog; it keeps the activity
 * only to reach that field.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class WomanProgramDismissListener implements View.OnClickListener {
    final WomanProgramActivity activity;

    WomanProgramDismissListener(WomanProgramActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.messageDialog.dismiss();
    }
}
