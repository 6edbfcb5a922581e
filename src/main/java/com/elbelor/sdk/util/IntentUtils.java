/*
 * Reports whether any activity can handle an intent by asking the PackageManager for matches with
 * no flags; a missing PackageManager counts as no match.
 */
package com.elbelor.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class IntentUtils {
	
	public static boolean canResolveIntent(Context ctx, Intent intent) {
		PackageManager packageManager = ctx.getPackageManager();
		if (packageManager != null) {
			List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
			return list.size() > 0;
		}
		
		return false;
	}

}
