/*
 * Holds one shared AdInstance; getInstance returns null until init has been called.
 */
package com.elbelor.sdk.ad.instance;

public class AdInstance {
	private static AdInstance instance;

	private AdInstance() {}

	public static AdInstance getInstance() {
		return instance;
	}

	public static void init() {
		instance = new AdInstance();
	}

	public void release() {}
}
