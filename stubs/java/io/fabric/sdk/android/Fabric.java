// Stand-in for Fabric (io.fabric.sdk.android:fabric), which no registry here serves.
// Crash reporting is not part of this build: with() starts no kit.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
