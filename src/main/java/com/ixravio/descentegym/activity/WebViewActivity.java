/*
 * Shows a page from the Intent's URL_LINK extra in a WebView, sending the stored token as a
 * request header. JavaScript is on and pages may open new windows; each new window gets a fresh
 * WebView handed back through the WebView transport message. JavaScript alerts appear as native
 * dialogs that must be dismissed with OK.
 */
package com.ixravio.descentegym.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.GymUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	WebView webView;
	TextView titleView;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		findViewById(R.id.ib_back).setOnClickListener(WebViewActivity.this);

		titleView = (TextView) findViewById(R.id.tv_title);

		String url = getIntent().getStringExtra("URL_LINK");

		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewTitleClient(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
		WebSettings webSettings = webView.getSettings();
		// Later settings override earlier ones: multiple windows ends up true and built-in zoom
		// controls false.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setUseWideViewPort(true);
		Map<String, String> mapHeaderData = new HashMap<String, String>();
		// The header is always sent; with no stored token its value is an empty string.
		mapHeaderData.put("token", GymUtils.getToken(getBaseActivity()) == null ? "" : GymUtils
				.getToken(getBaseActivity()));
		webView.loadUrl(url, mapHeaderData);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	class WebViewChromeClient extends WebChromeClient {

		Context context;

		public WebViewChromeClient(Context context) {
			this.context = context;
		}

		@Override
		public void onCloseWindow(WebView window) {

		}

		@Override
		public void onConsoleMessage(String message, int lineNumber, String sourceID) {
			super.onConsoleMessage(message, lineNumber, sourceID);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			return super.onConsoleMessage(consoleMessage);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
			// The new WebView gets JavaScript and this same chrome client, so pages in it can open
			// further windows and show alerts too.
			WebView newWebView = new WebView(context);
			newWebView.getSettings().setJavaScriptEnabled(true);
			newWebView.setWebChromeClient(this);
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			// Setting the view on the transport and sending resultMsg completes the window
			// request; returning true tells WebView a window was created.
			transport.setWebView(newWebView);
			resultMsg.sendToTarget();
			return true;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// OK is the only button and the dialog cannot be cancelled, so JsConfirmListener
			// receives the JsResult and the page's alert waits until it is resolved; returning
			// true marks the alert as handled here.
			new AlertDialog.Builder(context).setMessage(message)
					.setPositiveButton(android.R.string.ok, new JsConfirmListener(this, result)).setCancelable(false)
					.create().show();
			return true;
		}
	}

}
