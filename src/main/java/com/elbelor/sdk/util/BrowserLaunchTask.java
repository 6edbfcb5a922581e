/*
 * Holds a context and two URLs so UrlLauncher.openUrlDelayed can post the launch through a
 * Handler; run passes them unchanged to UrlLauncher.openUrl.
 */
package com.elbelor.sdk.util;

import android.content.Context;

final class BrowserLaunchTask implements Runnable {
	
	final Context context;
	final String url, fallbackUrl;
	
	
	BrowserLaunchTask(Context context, String url, String fallbackUrl) {
		this.context = context;
		this.url = url;
		this.fallbackUrl = fallbackUrl;
	}
	
	@Override
	public void run() {
		UrlLauncher.openUrl(context, url, fallbackUrl);
	}

}
