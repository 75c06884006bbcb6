/*
 * Stand-in for the AdWhirl ad library's manager: its setting keeps nothing, since no ad is fetched.
 */
package com.adwhirl;

public class AdWhirlManager {

	public static void setConfigExpireTimeout(long timeout) {
	}
}
