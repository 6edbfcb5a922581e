/*
 * Null-safe string checks: null and "" both count as empty, two nulls are equal, and null never
 * equals a non-null string.
 */
package com.elbelor.sdk.util;

public class StringUtils {
	
	public static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}
	
	public static boolean isNotEqual(String a, String b) {
		return ! isEqual(a, b);
	}
	
	public static boolean isNotEmpty(String str) {
		return ! isEmpty(str);
	}
	
	public static boolean isEqual(String a, String b) {
		if (a == null && b == null) return true;
		if (a == null && b != null) return false;
		if (a != null && b == null) return false;
		
		return a.equals(b);
	}

}
