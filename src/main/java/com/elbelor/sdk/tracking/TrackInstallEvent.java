/*
 * Tracking event named install that adds nothing to the request beyond the event name set by
 * TrackingEvent.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.event.AnalyticsEvent;

public class TrackInstallEvent extends TrackingEvent {
	public TrackInstallEvent() {
		super("install");
	}

	@Override
	protected void fillRequest(AnalyticsEvent request) {
		// Do nothing
	}

	@Override
	protected String describe() {
		return "trackInstall";
	}
}
