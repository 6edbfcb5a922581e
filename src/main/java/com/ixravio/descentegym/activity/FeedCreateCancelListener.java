/*
 * Click listener that first dismisses the feed-create activity's picture popup and then calls its
 * startGallery, so the popup is closed before the gallery opens.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class FeedCreateCancelListener implements View.OnClickListener {
    final FeedCreateActivity feedCreateActivity;

    FeedCreateCancelListener(FeedCreateActivity feedCreateActivity) {
        this.feedCreateActivity = feedCreateActivity;
    }

    @Override
    public void onClick(View v) {
        this.feedCreateActivity.picturePopup.dismiss();
        this.feedCreateActivity.startGallery();
    }
}
