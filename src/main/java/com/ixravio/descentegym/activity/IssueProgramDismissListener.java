/*
 * Closes the issue program activity's info dialog when the attached view is clicked.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class IssueProgramDismissListener implements View.OnClickListener {
    final IssueProgramActivity activity;

    IssueProgramDismissListener(IssueProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.infoDialog.dismiss();
    }
}
