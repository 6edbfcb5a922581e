/*
 * Tracking event named ping whose message appears only in the logged description, not in the
 * request. Before the normal send, it refreshes the session through SessionManager and saves it.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.SessionManager;
import com.elbelor.sdk.event.AnalyticsEvent;

public class TrackPingEvent extends TrackingEvent {
	private String message;

	public TrackPingEvent(String message) {
		super("ping");
		this.message = message;
	}

	@Override
	protected void fillRequest(AnalyticsEvent request) {
		// Do nothing
	}

	@Override
	protected String describe() {
		return "trackPing : " + message;
	}

	@Override
	public void send() {
		SessionManager.getInstance().refreshSession();
		SessionManager.getInstance().saveSession();
		
		super.send();
	}
}
