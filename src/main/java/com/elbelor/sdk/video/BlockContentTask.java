/*
 * Runnable posted by MraidView for the blockContent command: it reads blocked, contentId and
 * untilDate, logs them, and passes them to the listener's onBlock with the CONTENT type when a
 * listener is set.
 */
package com.elbelor.sdk.video;

import com.elbelor.sdk.util.Logger2;

class BlockContentTask implements Runnable {
	final MraidView view;
	final MraidView.QueryParams params;

	BlockContentTask(MraidView view, MraidView.QueryParams params) {
		this.view = view;
		this.params = params;
	}

	public void run() {
		boolean blocked = params.getBoolean("blocked");
		String contentId = params.get("contentId");
		String untilDate = params.get("untilDate");

		Logger2.checkPoint("web_MraidView", "blockContent : " + blocked + "," + contentId + "," + untilDate);

        if (view.listener != null) {
            view.listener.onBlock(MraidView.MraidListener.BlockType.CONTENT, contentId, blocked, untilDate);
        }
	}
}
