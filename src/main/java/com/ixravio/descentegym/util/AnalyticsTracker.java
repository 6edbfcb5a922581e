/*
 * Reports two kinds of events to the FirebaseAnalytics instance given at construction. Screen
 * views are passed straight through, and selection events are built from a map that uses
 * tracker-style keys.
 */
package com.ixravio.descentegym.util;

import android.os.Bundle;

import com.ixravio.descentegym.activity.BaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AnalyticsTracker {
	private FirebaseAnalytics analytics;

	public AnalyticsTracker(FirebaseAnalytics analytics) {
		this.analytics = analytics;
	}

	public void trackScreen(BaseActivity activity, String screenName, String className) {
		analytics.setCurrentScreen(activity,screenName,className);
	}

	/**
	 * Maps "&ec" to CAMPAIGN, "&ea" to TRANSACTION_ID and "&el" to VALUE. A missing key leaves its
	 * param out, so an empty map still logs SELECT_CONTENT with an empty bundle.
	 */
	public void trackSelectContent(Map<String, String> params) {
		String campaign = params.get("&ec");
		String id = params.get("&ea");
		String name = params.get("&el");

		Bundle bundle = new Bundle();
		if (campaign != null) {
			bundle.putString(FirebaseAnalytics.Param.CAMPAIGN, campaign);
		}
		if (id != null) {
			bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, id);
		}
		if (name != null) {
			bundle.putString(FirebaseAnalytics.Param.VALUE, name);
		}

		analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
	}
}
