/*
 * Click handler that only dismisses the FeedDetailBody's delete dialog and leaves the feed as it
 * is.
 */
package com.ixravio.descentegym.view;

import android.view.View;

class FeedDetailCloseListener implements android.view.View.OnClickListener {
	final FeedDetailBody owner;

	FeedDetailCloseListener(FeedDetailBody body) {
		this.owner = body;
	}

	@Override
	public void onClick(View v) {
		owner.deleteDialog.dismiss();
	}
}
