/*
 * WebView client that copies the page title into WebViewActivity's titleView each time a page
 * finishes loading, so the header follows navigation inside the web view.
 */
package com.ixravio.descentegym.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewTitleClient extends WebViewClient {
	final WebViewActivity activity;

	WebViewTitleClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.titleView.setText(view.getTitle());
	}
}
