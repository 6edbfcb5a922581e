/*
 * Dialog button handler that finishes the given activity on any click. showNetworkErrorDialog
 * attaches it to the OK button.
 */
package com.ixravio.descentegym.util;

import android.app.Activity;
import android.content.DialogInterface;

final class NetworkErrorDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;
    NetworkErrorDialogListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
