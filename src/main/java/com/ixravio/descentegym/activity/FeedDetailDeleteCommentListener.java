/*
 * Handles a comment's delete action by storing its position in the activity's selectedIndex, then
 * sending a delete request with that comment's comment_seq.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.adapter.FeedCommentAdapter;

class FeedDetailDeleteCommentListener implements FeedCommentAdapter.CommentDeleteListener {
    private final FeedDetailActivity activity;

    FeedDetailDeleteCommentListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentDelete(int position) {
        activity.selectedIndex = position;
        activity.feedRequest.RequestDeleteFeedComment(activity.comments.get(activity.selectedIndex).getComment_seq());
    }
}
