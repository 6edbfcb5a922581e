/*
 * Routes the feed detail view's delete, like and comment actions either to the activity's feed
 * requests or to the comment screen.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;

import com.ixravio.descentegym.view.FeedDetailBody;

class FeedDetailActionListener implements FeedDetailBody.FeedChangeListener {
    private final FeedDetailActivity activity;

    FeedDetailActionListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onDeleteRequested(int feedId) {
        // Delete uses the shown feed's id.
        activity.feedRequest.RequestDeleteFeed(activity.feed.getFeed_id());
        activity.loadingDialog.show();
    }

    @Override public void onLikeChanged(int feedId, boolean isLike) {
        // A true isLike sends a like for feedId and a false one cancels it. In both cases the
        // loading dialog is shown after the request is sent.
        if (isLike) {
            activity.feedRequest.RequestLikeFeed(feedId);
        } else {
            activity.feedRequest.RequestCancelLikeFeed(feedId);
        }
        activity.loadingDialog.show();
    }

    @Override public void onCommentRequested(int feedId) {
        Intent intent = new Intent(activity, FeedCreateActivity.class);
        // The whole shown feed is passed to FeedCreateActivity, and its result comes back under
        // request code 1280.
        intent.putExtra("TAG_FEED", activity.feed);
        activity.startActivityForResult(intent, 1280);
    }
}
