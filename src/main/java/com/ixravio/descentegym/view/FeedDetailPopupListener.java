/*
 * Routes popup index changes for a FeedDetailBody: choosing index 0 opens the delete confirmation,
 * while a move from index 3 to index 1 asks the change listener, if set, for the feed's comments.
 */
package com.ixravio.descentegym.view;

import com.ixravio.descentegym.popup.IndexChangeListener;

class FeedDetailPopupListener implements IndexChangeListener {
	final FeedDetailBody body;

	FeedDetailPopupListener(FeedDetailBody feeddetailbody) {
		this.body = feeddetailbody;
	}

	@Override
	public void onIndexChanged(int index, int prev) {
		if (index == 0) {
			body.showDeleteDialog();
		} else if (prev == 3 && index == 1) {
			if (body.feedChangeListener != null)
				body.feedChangeListener.onCommentRequested(
						body.feedVo.getFeed_id());
		}
	}
}
