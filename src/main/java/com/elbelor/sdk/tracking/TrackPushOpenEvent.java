/*
 * Tracking event named push_open that puts the constructor's campaignId on the request through
 * setDspCampaignId, and shows it in the log line.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.event.AnalyticsEvent;

public class TrackPushOpenEvent extends TrackingEvent {
	private String campaignId;

	public TrackPushOpenEvent(String campaignId) {
		super("push_open");
		this.campaignId = campaignId;
	}

	@Override
	protected void fillRequest(AnalyticsEvent request) {
		request.setDspCampaignId(campaignId);
	}

	@Override
	protected String describe() {
		return "trackPushOpen(campaignId: " + campaignId + ")";
	}
}
