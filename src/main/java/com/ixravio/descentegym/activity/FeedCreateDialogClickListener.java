package com.ixravio.descentegym.activity;

import android.view.View;

class FeedCreateDialogClickListener implements View.OnClickListener {
    final FeedCreateActivity activity;

    FeedCreateDialogClickListener(FeedCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before submit runs.
        activity.dialog.dismiss();
        activity.submit();
    }
}
