/*
 * Tracking event named install_referrer that copies the constructor's referrer string onto the
 * request; describe also shows it in the log line.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.event.AnalyticsEvent;

public class TrackInstallReferrerEvent extends TrackingEvent {
	private String referrer;

	public TrackInstallReferrerEvent(String referrer) {
		super("install_referrer");
		this.referrer = referrer;
	}

	@Override
	protected void fillRequest(AnalyticsEvent request) {
		request.setReferrer(referrer);
	}

	@Override
	protected String describe() {
		return "trackInstallReferrer(referrer: " + referrer + ")";
	}
}
