/*
 * Tracking event named campaign that sends an AskEvent instead of a plain AnalyticsEvent, carrying
 * the ask string given to the constructor.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.event.AnalyticsEvent;
import com.elbelor.sdk.event.AskEvent;

public class TrackCampaignEvent extends TrackingEvent {
	private String ask;

	public TrackCampaignEvent(String ask) {
		super("campaign");
		this.ask = ask;
	}

	/**
	 * fillRequest casts the request to AskEvent, so this override and that cast must change
	 * together.
	 */
	@Override
	protected AnalyticsEvent createRequest() {
		return new AskEvent();
	}

	@Override
	protected void fillRequest(AnalyticsEvent request) {
		((AskEvent)request).setAsk(ask);
	}

	@Override
	protected String describe() {
		return "trackCampaign(ask: " + ask + ")";
	}
}
