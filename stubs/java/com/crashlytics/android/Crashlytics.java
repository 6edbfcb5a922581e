// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry here serves.
// Crash reporting is not part of this build, so the kit does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
