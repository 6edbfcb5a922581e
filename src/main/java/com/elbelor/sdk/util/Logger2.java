/*
 * Static logging front end: each level method writes to logcat under one base tag only when the
 * static level allows it, and separately forwards the message to the LogListener if one is set.
 * Check points are logged at any level up to 4 and also go to the CheckPointListener, which
 * receives the message without its tag.
 */
package com.elbelor.sdk.util;

import android.util.Log;

public class Logger2 {
	
	private static final String TAG_BASE = "ElbeLor";
	private static final String VER = "v1.1.1";
	
	// 0 verbose, 1 debug, 2 info, 3 warn, 4 check points only
	private static int level = 4;

	private static CheckPointListener checkPointListener;
	private static LogListener logListener;
	
	private static String abbreviateTag(String tag) {
		if(tag == null) {
			return "";
		}
		
		// Keeps capital letters and turns each run of other characters into one dot, so
		// "VideoPlayerView" becomes "V.P.V." and the tag "m" becomes ".".
		return tag.replaceAll("[^A-Z]+", ".");
	}
	
	public static void debug(String tag, String msg) {
		if (level <= 1) {
	        // Produces lines like "[.v1.1.1] hello" for tag "m": the abbreviated tag, then the
	        // version, then the message.
	        Log.d(TAG_BASE, "[" + abbreviateTag(tag) + VER + "] " + msg);
		}
        
        // Forwarding ignores the level, so a listener also receives messages that logcat
        // suppresses.
        if (logListener != null) {
        	logListener.debug(tag, msg);
        }
    }
	
	public static void d(String tag, String msg) {
		debug(tag, msg);
	}
	
	public static void checkPoint(String tag, String msg) {
		if (level <= 4) {
			Log.d(TAG_BASE, "[CheckPoint] " + msg);
		}
		
		if (checkPointListener != null) {
			checkPointListener.onCheckPoint(msg);
		}
        
        if (logListener != null) {
        	logListener.checkPoint(tag, msg);
        }
    }
    
    public static void info(String tag, String msg) {
    	if (level <= 2) {
    		Log.i(TAG_BASE, "[" + abbreviateTag(tag) + VER + "] " + msg);
    	}
        
        if (logListener != null) {
        	logListener.info(tag, msg);
        }
    }
    
    public static void verbose(String tag, String msg) {
    	if (level <= 0) {
    		Log.v(TAG_BASE, "[" + abbreviateTag(tag) + VER + "] " + msg);
    	}
        
        if (logListener != null) {
        	logListener.verbose(tag, msg);
        }
    }
    
    public static void warn(String tag, String msg) {
    	if (level <= 3) {
	        Log.w(TAG_BASE, "[" + abbreviateTag(tag) + VER + "] " + msg);
    	}
        
        if (logListener != null) {
        	logListener.warn(tag, msg);
        }
    }
    
    
    
    public static interface CheckPointListener {
    	
    	public void onCheckPoint(String msg);
    	
    }
    
    public static interface LogListener {
    	
    	public void debug(String tag, String msg);
    	
    	public void info(String tag, String msg);
    	
    	public void warn(String tag, String msg);
    	
    	public void verbose(String tag, String msg);
    	
    	public void checkPoint(String tag, String msg);
    	
    }

}
