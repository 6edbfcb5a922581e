/*
 * Logging entry points that each take their arguments and do nothing, since all six methods have
 * empty bodies.
 */
package com.ixravio.descentegym.util;

public class Logger2 {
	public static void print(String string) {
	}
	public static void verbose(String tag, String message) {
	}
	public static void warn(String tag, String message) {
	}
	public static void info(String tag, String message) {
	}
	public static void debug(String tag, String message) {
	}
	public static void error(String tag, String message) {
	}
}
