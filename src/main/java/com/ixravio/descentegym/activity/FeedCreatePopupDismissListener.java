/*
 * Click listener whose only action is to dismiss the common popup of the feed-create activity it
 * was built with.
 */
package com.ixravio.descentegym.activity;

import android.view.View;

class FeedCreatePopupDismissListener implements View.OnClickListener {
    final FeedCreateActivity feedCreateActivity;

    FeedCreatePopupDismissListener(FeedCreateActivity feedCreateActivity) {
        this.feedCreateActivity = feedCreateActivity;
    }

    @Override
    public void onClick(View v) {
        this.feedCreateActivity.commonPopup.dismiss();
    }
}
