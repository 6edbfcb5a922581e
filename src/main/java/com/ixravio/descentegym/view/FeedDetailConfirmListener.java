/*
 * Click handler that confirms a deletion: it dismisses the FeedDetailBody's delete dialog, then,
 * if a change listener is set, asks it to delete the shown feed by its id.
 */
package com.ixravio.descentegym.view;

import android.view.View;

class FeedDetailConfirmListener implements android.view.View.OnClickListener {
	final FeedDetailBody owner;

	FeedDetailConfirmListener(FeedDetailBody body) {
		this.owner = body;
	}

	@Override
	public void onClick(View v) {
		owner.deleteDialog.dismiss();
		if (owner.feedChangeListener != null) {
			owner.feedChangeListener
					.onDeleteRequested(owner.feedVo.getFeed_id());
		}
	}
}
