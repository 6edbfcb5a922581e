/*
 * Turns actions from a feed detail view into requests made through the FeedActivity's requestFeed:
 * delete, like or unlike, and opening the comment screen.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;

import com.ixravio.descentegym.view.FeedDetailBody;
import com.ixravio.descentegym.vo.FeedVo;

class FeedDetailListener implements FeedDetailBody.FeedChangeListener {

	final FeedActivity activity;

	FeedDetailListener(final FeedActivity feedActivity) {
		activity = feedActivity;
	}

	@Override
	public void onDeleteRequested(int feed_id) {
		// The id is stored on the activity before the delete request is sent.
		activity.deleteFeedId = feed_id;
		activity.requestFeed.RequestDeleteFeed(activity.deleteFeedId);
	}

	@Override
	public void onLikeChanged(int feed_id, boolean like) {

		if (like) {
			activity.requestFeed.RequestLikeFeed(feed_id);
		} else {
			activity.requestFeed.RequestCancelLikeFeed(feed_id);
		}
		activity.loadingDialog.show();

	}

	@Override
	public void onCommentRequested(int feed_id) {

		// Only the first feed with a matching id is opened, and if none matches nothing happens;
		// request code 223 identifies this launch in the activity's result callback.
		for (FeedVo info : activity.feedList) {
			if (info.getFeed_id() == feed_id) {
				Intent intent = new Intent(activity, FeedCreateActivity.class);
				intent.putExtra("TAG_FEED", info);
				activity.startActivityForResult(intent, 223);
				break;
			}
		}
	}
}
