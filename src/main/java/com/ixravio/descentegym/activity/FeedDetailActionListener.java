package com.ixravio.descentegym.activity;

import android.content.Intent;

import com.ixravio.descentegym.view.FeedDetailBody;

/**
 * Forwards feed body actions to feedRequest and shows the loading dialog while each request runs.
 */
class FeedDetailActionListener implements FeedDetailBody.FeedChangeListener {
    private final FeedDetailActivity activity;

    FeedDetailActionListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onDeleteRequested(int position) {
        // Delete uses the shown feed's id, and position is ignored.
        activity.feedRequest.RequestDeleteFeed(activity.feed.getFeed_id());
        activity.loadingDialog.show();
    }

    @Override public void onLikeChanged(int position, boolean isLike) {
        if (isLike) {
            // Like and unlike pass position, not a feed id.
            activity.feedRequest.RequestLikeFeed(position);
        } else {
            activity.feedRequest.RequestCancelLikeFeed(position);
        }
        activity.loadingDialog.show();
    }

    @Override public void onCommentRequested(int position) {
        Intent intent = new Intent(activity, FeedCreateActivity.class);
        intent.putExtra("TAG_FEED", activity.feed);
        // The comment screen receives the current feed, and its result returns under 1280.
        activity.startActivityForResult(intent, 1280);
    }
}
