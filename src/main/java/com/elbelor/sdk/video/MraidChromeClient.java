/*
 * WebChromeClient that holds its MraidView and overrides nothing.
 */
package com.elbelor.sdk.video;

import android.webkit.WebChromeClient;

class MraidChromeClient extends WebChromeClient {
	final MraidView view;

	MraidChromeClient(MraidView view) {
		this.view = view;
	}
}
