/*
 * Keeps the FeedActivity's scroll-dependent layout in step with whichever feed view is showing,
 * and triggers loading of the next page when the bottom is reached.
 */
package com.ixravio.descentegym.activity;

import android.view.View;
import android.widget.AbsListView;

class FeedScrollListener implements AbsListView.OnScrollListener {

	final FeedActivity activity;

	FeedScrollListener(final FeedActivity feedActivity) {
		activity = feedActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The list view counts as active while listRefresh is visible; otherwise the grid view
		// supplies the scroll position.
		if (activity.listRefresh.getVisibility() == View.VISIBLE) {
			activity.updateScrollPosition(activity.listView, activity.listView.getFirstVisiblePosition());
			activity.updateTopMenuPosition(activity.listView);
		} else {
			activity.updateScrollPosition(activity.gridView, activity.gridView.getFirstVisiblePosition());
			activity.updateTopMenuPosition(activity.gridView);
		}
		
		// load the next page once the last item is visible
		if (activity.feedList.size() > 0 && !activity.reachedEnd && !activity.isLoading) {
			boolean isLastItem = (firstVisibleItem + visibleItemCount == totalItemCount);
			if (isLastItem) {
				// isLoading is set before the call because onScroll fires repeatedly; with first
				// item 10 and 5 visible, 10 + 5 = 15 equals a total of 15 and keeps matching until
				// more items arrive.
				activity.isLoading = true;
				activity.loadMoreFeeds();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.scrollState = scrollState;
	}
}
