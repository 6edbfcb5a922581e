/*
 * Dialog button handler that confirms the pending JavaScript result, so the page's waiting dialog
 * call returns as accepted.
 */
package com.ixravio.descentegym.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
	final WebViewActivity.WebViewChromeClient owner;
	final JsResult	jsResult;

	JsConfirmListener(WebViewActivity.WebViewChromeClient webViewActivity, JsResult jsResult2) {
		this.owner = webViewActivity;
		this.jsResult = jsResult2;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsResult.confirm();
	}
}
