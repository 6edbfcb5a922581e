/*
 * Opens a URL with an ACTION_VIEW intent, trying the second URL only when no activity handles the
 * first, and can delay the launch by posting a BrowserLaunchTask.
 */
package com.elbelor.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class UrlLauncher {
	
	public static void openUrl(Context context, String url, String fallbackUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));		
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		try {
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			if(fallbackUrl == null) {
				return;
			}
			
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
			
			try {
				context.startActivity(intent);
			}
			catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	public static void openUrlDelayed(Context context, String url, String fallbackUrl, int msec) {
		// Gives the calling thread a Looper so the Handler can be built; prepare throws if the
		// thread already has one, and loop() blocks this thread while it dispatches the posted
		// task.
		Looper.prepare();
		
		new Handler().postDelayed(new BrowserLaunchTask(context, url, fallbackUrl), msec);
		
		Looper.loop();
	}

}
