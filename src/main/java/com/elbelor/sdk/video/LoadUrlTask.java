/*
 * Runnable for the trackUrl command: it starts an asynchronous GET to the url parameter, passing
 * null for the other RequestData arguments and for the callback. A missing or empty url is
 * skipped.
 */
package com.elbelor.sdk.video;

import com.elbelor.sdk.network.HttpTask;
import com.elbelor.sdk.network.RequestData;

class LoadUrlTask implements Runnable {
	final MraidView view;
	final MraidView.QueryParams params;

	LoadUrlTask(MraidView view, MraidView.QueryParams params) {
		this.view = view;
		this.params = params;
	}

	public void run() {
		String url = params.get("url");
		if ((url != null) && (url.length() > 0)) {
			RequestData request = new RequestData("GET", url, null, null);
			HttpTask.executeAsync(request, null);
		}
	}
}
