package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.popup.IndexChangeListener;

class FeedCreatePopupListener implements IndexChangeListener {
    final FeedCreateActivity feedCreateActivity;

    FeedCreatePopupListener(FeedCreateActivity feedCreateActivity) {
        this.feedCreateActivity = feedCreateActivity;
    }

    @Override
    public void onIndexChanged(int i, int i2) {
        this.feedCreateActivity.setShareIndex(i);
    }
}
