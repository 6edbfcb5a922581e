/*
 * Toggles the like state of a feed row: the isLike flag of the item at the tapped position decides
 * whether unlike or like is requested, and a loading dialog is shown while it runs.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.adapter.FeedListAdapter;

class FeedLikeListener implements FeedListAdapter.OnLikeClickListener {

	final FeedActivity activity;

	FeedLikeListener(final FeedActivity feedActivity) {
		activity = feedActivity;
	}

	@Override
	public void onLikeClick(int position) {
		if (activity.feedList.get(position).isLike()) {
			activity.requestFeed.RequestCancelLikeFeed(activity.feedList.get(position).getFeed_id());
		} else {
			activity.requestFeed.RequestLikeFeed(activity.feedList.get(position).getFeed_id());
		}
		activity.loadingDialog.show();
	}
}
