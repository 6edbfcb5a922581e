// Stand-in for Fabric (io.fabric.sdk.android:fabric), which no registry here serves.
// Crash reporting is not part of this build: with() starts no kit and returns the single instance.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
