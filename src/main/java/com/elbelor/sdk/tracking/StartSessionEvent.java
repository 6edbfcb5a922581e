/*
 * Tracking event named session_start that adds nothing to the request beyond the event name set by
 * TrackingEvent.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.event.AnalyticsEvent;

public class StartSessionEvent extends TrackingEvent {
	public StartSessionEvent() {
		super("session_start");
	}

	@Override
	protected void fillRequest(AnalyticsEvent request) {
		// Do nothing
	}

	@Override
	protected String describe() {
		return "startSession";
	}
}
