package com.elbelor.sdk;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Talks to the MRAID bridge script that Impression puts in every ad page.
 */
public class BaseWebViewClient extends WebViewClient {
    protected final WebView webView;

    public BaseWebViewClient(WebView webView, Context context) {
        this.webView = webView;
    }

    public void injectJavascript(String js) {
        webView.evaluateJavascript(js, null);
    }

    /** MRAID states: "loading", "default", "hidden". */
    public void setState(String state) {
        injectJavascript("window.mraidbridge.setState('" + state + "')");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        setState("default");
    }
}
