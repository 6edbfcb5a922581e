/*
 * Loads the next feed page when the list is scrolled to its last row, but only while feed items
 * exist and the bottom bar is hidden.
 */
package com.ixravio.descentegym.activity;

import android.widget.AbsListView;

class MyPageScrollListener implements AbsListView.OnScrollListener {

    final MyPageActivity owner;
    MyPageScrollListener(MyPageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(owner.feedItems.size() > 0) {
            if(!owner.isBottomBarVisible) {
                if(!owner.isFeedEnded &&
                        ((firstVisibleItem + visibleItemCount) == totalItemCount)) {
                    // Set before loading so later scroll callbacks skip the request. For example,
                    // with rows 10 to 14 visible out of 15, 10 + 5 == 15, so the load triggers
                    // once.
                    owner.isFeedEnded = true;
                    owner.loadFeedPage();
                }
            }
        }
    }
}
