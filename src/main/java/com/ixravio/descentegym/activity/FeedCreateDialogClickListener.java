/*
 * Handles a click for FeedCreateActivity by closing its picture popup and calling its startCamera
 * method; the activity reference is its only state.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class FeedCreateDialogClickListener implements View.OnClickListener {
    final FeedCreateActivity activity;

    FeedCreateDialogClickListener(FeedCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the camera starts.
        activity.picturePopup.dismiss();
        activity.startCamera();
    }
}
