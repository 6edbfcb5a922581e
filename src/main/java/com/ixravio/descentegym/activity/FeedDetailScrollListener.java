/*
 * Watches the comment list while it scrolls. When the last row comes into view, comments exist,
 * and neither a send nor a refresh is pending, it sets isRefreshing on the detail activity.
 */
package com.ixravio.descentegym.activity;

import android.widget.AbsListView;

class FeedDetailScrollListener implements AbsListView.OnScrollListener {

  final FeedDetailActivity feedDetailActivity;

  FeedDetailScrollListener(FeedDetailActivity act) {
    feedDetailActivity = act;
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int i) {

  }

  @Override
  public void onScroll(AbsListView absListView, int i, int visibleItemCount, int totalItemCount) {
    if ( feedDetailActivity.comments.size() > 0 ) {
      if ( feedDetailActivity.hasPendingSend == false &&
              feedDetailActivity.isRefreshing == false ) {
        // i is the first visible index. For example, i=7 with 3 visible rows and 10 in total gives
        // 7+3=10, so the end of the list is reached.
        if ( i + visibleItemCount == totalItemCount ) {
          // 한번만 수행하려면 아래 루틴이 필요함
          feedDetailActivity.isRefreshing = true;
        }
      }
    }
  }

}
