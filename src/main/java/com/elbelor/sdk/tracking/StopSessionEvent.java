/*
 * Tracking event named session_stop that adds nothing to the request beyond the event name set by
 * TrackingEvent.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.event.AnalyticsEvent;

public class StopSessionEvent extends TrackingEvent {
	public StopSessionEvent() {
		super("session_stop");
	}

	@Override
	protected void fillRequest(AnalyticsEvent request) {
		// Do nothing
	}

	@Override
	protected String describe() {
		return "stopSession";
	}
}
