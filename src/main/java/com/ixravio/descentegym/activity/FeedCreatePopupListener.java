/*
 * Index-change listener that forwards the new index to the feed-create activity's setShareIndex;
 * the size argument is ignored.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.popup.IndexChangeListener;

class FeedCreatePopupListener implements IndexChangeListener {
    final FeedCreateActivity feedCreateActivity;

    FeedCreatePopupListener(FeedCreateActivity feedCreateActivity) {
        this.feedCreateActivity = feedCreateActivity;
    }

    @Override
    public void onIndexChanged(int index, int size) {
        this.feedCreateActivity.setShareIndex(index);
    }
}
