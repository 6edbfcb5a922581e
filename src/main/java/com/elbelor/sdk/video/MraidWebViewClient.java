package com.elbelor.sdk.video;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.elbelor.sdk.BaseWebViewClient;
import com.elbelor.sdk.ErrorReporter;
import com.elbelor.sdk.util.IntentUtils;
import com.elbelor.sdk.util.Logger2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

class MraidWebViewClient extends BaseWebViewClient {
	final MraidView mraidView;

	MraidWebViewClient(MraidView view, WebView webView, Context context) {
		super(webView, context);
		mraidView = view;
	}

	/**
	 * Matches on the suffix only and is case-sensitive, so an upper-case extension or a query
	 * after the extension does not count.
	 */
	private boolean isVideoUrl(String url) {
		return url.endsWith(".mov") || url.endsWith(".avi")
				|| url.endsWith(".mpg") || url.endsWith(".mpeg")
				|| url.endsWith(".wmv") || url.endsWith(".wma")
				|| url.endsWith(".mp4") || url.endsWith(".3pg");
	}

	private boolean openExternal(String url) {
		// Returning false lets the WebView load about:blank itself.
		if (url.startsWith("about:blank")) {
			return false;
		}

        // Open Play Store links in the market app
        if (url.startsWith("https://play.google.com/store/apps/details")) {
            url = "market://details" + url.substring(42);
        }
        
		Intent open = new Intent("android.intent.action.VIEW", Uri.parse(url));
		// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a context
		// that is not an activity.
		open.addFlags(268435456);
		open.addCategory("android.intent.category.DEFAULT");
		open.addCategory("android.intent.category.BROWSABLE");
		
		if (isVideoUrl(url)) {
			// Sets the same Uri again together with a video MIME type, so video players can match
			// the intent.
			open.setDataAndType(Uri.parse(url), "video/*");
		}
		
		// When nothing can handle the intent, false lets the WebView load the URL itself.
		if (!IntentUtils.canResolveIntent(mraidView.getContext(), open)) {
			return false;
		}

		PackageManager packageManager = mraidView.getContext().getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(open, 0);

		// Prefer the default handler, else the first system one, else the last one
		int defaultActivity = -1;
		// An isDefault entry always wins, even over an earlier com.android choice, and the last
		// isDefault entry wins among several. Otherwise the first entry whose package contains
		// com.android is kept. Example: [x, com.android.p, com.android.q] picks index 1; [x,
		// com.android.p, y(default)] picks index 2.
		for (int i = 0, N = activities.size(); i != N; ++i) {
			ResolveInfo info = activities.get(i);

			String activityPackageName = info.activityInfo.packageName;
			if (info.isDefault || (defaultActivity == -1 && activityPackageName.contains("com.android"))) {
				defaultActivity = i;
			}
		}

		if (defaultActivity == -1) {
			defaultActivity = activities.size() - 1;
		}
		
		// A failure here is reported and leaves the intent without a component, so the system
		// picks the handler.
		try {
			ResolveInfo browser = activities.get(defaultActivity);
			String resolvedPackageName = browser.activityInfo.packageName;
			String resolvedClassName = browser.activityInfo.name;
			open.setComponent(new ComponentName(resolvedPackageName, resolvedClassName));
		} catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        } catch (Error e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }

		try {
			// The intent is sent through a PendingIntent with request code 0 and no flags. Errors
			// are only reported, and the method still returns true, so the WebView does not load
			// the URL.
			PendingIntent.getActivity(mraidView.getContext(), 0, open, 0).send();
		} catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        } catch (Error e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
		
		return true;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		Logger2.verbose("web_MraidView", "LOAD RESOURCE : " + url);
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger2.verbose("web_MraidView", "MraidView.onPageFinished");
		super.onPageFinished(view, url);
		if (mraidView.listener != null) {
			mraidView.listener.onPageLoaded();
		}

		Logger2.verbose("web_MraidView", "LOAD PAGE FINISHED : " + url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger2.debug("web_MraidView", "shouldOverrideUrlLoading : " + url);
		URI uri = null;
		try {
			uri = new URI(url);
		} catch (URISyntaxException e) {
			Logger2.verbose("web_MraidView", "URISyntaxException");
            ErrorReporter.report(e);
			return false;
		}

		String scheme = uri.getScheme();
		if ("mraid".equals(scheme)) {
			Logger2.verbose("web_MraidView", "mraid " + uri.getRawQuery());
			String cmd = uri.getHost();

			MraidView.QueryParams params = mraidView.new QueryParams(uri.getRawQuery());

			Logger2.verbose("web_MraidView", "MraidView.treatCommand : " + url);
			return mraidView.dispatchCommand(cmd, params);
		}

		return openExternal(url);
	}
}
