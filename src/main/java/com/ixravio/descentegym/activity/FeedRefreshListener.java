package com.ixravio.descentegym.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Each swipe-down refresh gesture on the feed calls the activity's requestFeedList.
 */
class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FeedActivity activity;

    FeedRefreshListener(FeedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        activity.requestFeedList();
    }

}
