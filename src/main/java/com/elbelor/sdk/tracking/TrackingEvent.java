/*
 * Base class for tracking events. send checks that the name is not empty, logs describe() as a
 * checkpoint, builds the request and hands it to EventDispatcher with the same description.
 * buildRequest calls createRequest, then sets the event name, then calls fillRequest, so a
 * subclass can change the request type and add fields that depend on it.
 */
package com.elbelor.sdk.tracking;

import android.text.TextUtils;

import com.elbelor.sdk.EventDispatcher;
import com.elbelor.sdk.event.AnalyticsEvent;
import com.elbelor.sdk.util.Logger2;

public abstract class TrackingEvent {
	protected final String name;

	public TrackingEvent(String name) {
		this.name = name;
	}

	private void logEvent() {
		Logger2.checkPoint("ElbeLorCore", describe());
	}

	private AnalyticsEvent buildRequest() {
		AnalyticsEvent request = createRequest();
		request.setEventName(name);
		fillRequest(request);

		return request;
	}

	protected AnalyticsEvent createRequest() {
		return new AnalyticsEvent();
	}

	protected abstract void fillRequest(AnalyticsEvent request);
	protected abstract String describe();

	/**
	 * A null or empty name makes send return before logging or dispatching anything.
	 */
	protected boolean isValid() {
		return !TextUtils.isEmpty(name);
	}

	public void send() {
		if (!isValid()) return;
		logEvent();
		AnalyticsEvent request = buildRequest();
		EventDispatcher.getInstance().dispatch(request, describe());
	}
}
