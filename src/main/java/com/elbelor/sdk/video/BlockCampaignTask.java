/*
 * Runnable posted by MraidView for the blockCampaign command: it reads blocked, campaignId and
 * untilDate from the query, logs them, and passes them to the listener's onBlock with the CAMPAIGN
 * type when a listener is set.
 */
package com.elbelor.sdk.video;

import com.elbelor.sdk.util.Logger2;

class BlockCampaignTask implements Runnable {
	final MraidView view;
	final MraidView.QueryParams params;

	BlockCampaignTask(MraidView view, MraidView.QueryParams params) {
		this.view = view;
		this.params = params;
	}

	public void run() {
		// getBoolean treats a missing, empty, "0" or "false" value as false and any other value as
		// true.
		boolean blocked = params.getBoolean("blocked");
		String campaignId = params.get("campaignId");
		String untilDate = params.get("untilDate");

		Logger2.checkPoint("web_MraidView", "blockCampaign : " + blocked + "," + campaignId + "," + untilDate);

        if (view.listener != null) {
            view.listener.onBlock(MraidView.MraidListener.BlockType.CAMPAIGN, campaignId, blocked, untilDate);
        }
	}
}
