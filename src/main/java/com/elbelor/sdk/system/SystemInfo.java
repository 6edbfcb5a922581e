package com.elbelor.sdk.system;

import android.webkit.WebSettings;

import com.elbelor.sdk.SdkCore;

public class SystemInfo {
    private static String userAgent;

    /** The WebView's user agent, sent on SDK HTTP calls; null before SdkCore.init. */
    public static synchronized String getUserAgent() {
        if (userAgent == null && SdkCore.getInstance() != null) {
            userAgent = WebSettings.getDefaultUserAgent(SdkCore.getInstance().getContext());
        }
        return userAgent;
    }
}
