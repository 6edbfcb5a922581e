/*
 * Builds ISO-8601-style timestamp strings with a colon in the zone offset, and orders two such
 * strings by comparing their text.
 */
package com.elbelor.sdk.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
	
	private static final String TAG = "a";
	
	
	/**
	 * A fresh instance per call, since SimpleDateFormat keeps mutable state; the fixed locale
	 * keeps the output independent of the device locale.
	 */
	private static SimpleDateFormat createFormatter() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
	}
	
	public static String getFarFuture() {
		return "9999-12-01T00:00:00+00:00"; 
	}
	
	public static String getUtcDateOffsetDays(int offsetDays) {
		SimpleDateFormat format = createFormatter();
		
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, offsetDays);
		
		String date = format.format(cal.getTime());
		// The Z pattern yields an offset like +0900; inserting a colon before its final two digits
		// gives +09:00.
		date = date.replaceFirst("(\\d\\d)$", ":$1");
		
		return date;
	}
	
	public static boolean isDatePast(String earlier, String later) {
		boolean ret = true;
		
		// A null earlier value always counts as past.
		if(earlier != null) {
			// At most 19 characters are compared, the date and time down to seconds, so zone
			// offsets are ignored and the order is plain text order.
			int len = Math.min(Math.min(19, earlier.length()), later.length());
			ret = later.substring(0, len).compareTo(earlier.substring(0, len)) > 0;
			
			Logger2.checkPoint(TAG, "is " + earlier + " past to " + later + "? " + ret);
		}
		else {
			Logger2.checkPoint(TAG, "is " + earlier + " past to " + later + "? true");
		}
		
		return ret;
	}
	
	@SuppressLint("SimpleDateFormat") public static String getCurrentTime() {
		SimpleDateFormat format = createFormatter();
		
		String date = format.format(new Date());
		date = date.replaceFirst("(\\d\\d)$", ":$1");
		
		return date;
	}
	
	
	@SuppressLint("SimpleDateFormat") public static String getCurrentUtcTime() {
		SimpleDateFormat format = createFormatter();
		
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String date = format.format(new Date());
		date = date.replaceFirst("(\\d\\d)$", ":$1");
		
		return date;
	}

}
