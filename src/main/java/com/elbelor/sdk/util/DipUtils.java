/*
 * Converts between dips and pixels using a density cached once from a Context by init; dipToPx
 * still returns a value before init by falling back to a fixed conversion.
 */
package com.elbelor.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between pixels and device-independent pixels.
 **/
public final class DipUtils {
	
	public static float density = 0;
	public static int densityDpi = 0;
	
	private static boolean initialized = false;

	public static int pxToDip(double pixels) {
		// Adding 0.5 before the cast rounds to nearest: 100 px at density 2.625 gives 38.09 + 0.5,
		// so 38.
		return (int) (pixels / density + 0.5);
	}

	public static int dipToPx(final int dips) {
		try {
			return (int) toPixels(dips);
		}
		catch (RuntimeException e) {
			// DENSITY_DEFAULT is 160, so this doubles the dips: 10 dips gives 20 px.
			return dips * 320 / DisplayMetrics.DENSITY_DEFAULT;
		}
	}

	/**
	 * Initialize the utility class with the display metrics of the given context.
	 */
	public static void init(Context context) {
		if (!initialized) {
			density = context.getResources().getDisplayMetrics().density;
			densityDpi = context.getResources().getDisplayMetrics().densityDpi;
			
			initialized = true;
		}
	}

	private static double toPixels(double dips) {
		if (density == 0) {
			throw new RuntimeException("DipUtils.init(Context) must be called at least 1");
		} else {
			return dips * density;
		}
	}

}
