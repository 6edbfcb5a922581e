/*
 * Reads the app's package name and versionName through SdkCore's context, so both need
 * SdkCore.init to have run first; before that, getInstance returns null.
 */
package com.elbelor.sdk.system;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elbelor.sdk.SdkCore;

public class AppInfo {

    /** The app's versionName, or null if the package cannot be read. */
    public static String getAppVersion() {
        Context context = SdkCore.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields null instead of an exception.
            return null;
        }
    }

    public static String getAppId() {
        return SdkCore.getInstance().getContext().getPackageName();
    }
}
