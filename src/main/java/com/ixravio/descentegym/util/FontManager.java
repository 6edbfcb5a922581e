/*
 * Loads four typefaces from the app's assets on demand and caches each one in a static field, so
 * later calls get the same object. The context is used only while a field is still null; after
 * that it is ignored. The fields are public, so a caller can set them directly or reset one to
 * null, and the next getter call then reloads it from its asset file.
 */
package com.ixravio.descentegym.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

	public static Typeface helveticaTypeface;

	public static Typeface lightTypeface;
	public static Typeface boldTypeface;

	public static Typeface antonTypeface;

	public static Typeface getHelveticaTypeface(Context context) {
		if(helveticaTypeface == null)
			helveticaTypeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/HelveticaLTStd-Comp.otf");
		return helveticaTypeface;
	}

	public static Typeface getLightTypeface(Context context) {
		if(lightTypeface == null)
			lightTypeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/KoPubDotumLight.ttf");
		return lightTypeface;
	}

	public static Typeface getBoldTypeface(Context context) {
		if(boldTypeface == null)
			boldTypeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/KoPubDotumBold.ttf");
		return boldTypeface;
	}

	public static Typeface getAntonTypeface(Context context) {
		if(antonTypeface == null)
			antonTypeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/Anton_160128.ttf");
		return antonTypeface;
	}

}
