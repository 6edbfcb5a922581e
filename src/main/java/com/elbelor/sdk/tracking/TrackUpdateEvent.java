/*
 * Tracking event named update; the version string is only shown in the logged description and is
 * not set on the request.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.event.AnalyticsEvent;

public class TrackUpdateEvent extends TrackingEvent {
	private String version;

	public TrackUpdateEvent(String version) {
		super("update");
		this.version = version;
	}

	@Override
	protected void fillRequest(AnalyticsEvent request) {
		// Do nothing
	}

	@Override
	protected String describe() {
		return "trackUpdate(version: " + version + ")";
	}
}
