/*
 * Runnable posted by MraidView that reports a campaign ask to SdkCore; it does nothing when the
 * ask parameter is missing or empty, or when the core has been collected.
 */
package com.elbelor.sdk.video;

import com.elbelor.sdk.SdkCore;

class AskTask implements Runnable {
	final MraidView view;
	final MraidView.QueryParams params;

	AskTask(MraidView view, MraidView.QueryParams params) {
		this.view = view;
		this.params = params;
	}

	public void run() {
		String ask = params.get("ask");
		SdkCore core = view.getCore();
		if ((ask != null) && (ask.length() > 0) && core != null) {
			core.trackCampaign(ask);
		}
	}
}
