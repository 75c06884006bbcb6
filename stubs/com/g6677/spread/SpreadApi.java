/*
 * Stand-in for the maker's cross-promotion library: its calls show no alert, since the
 * promotion server can't be had here.
 */
package com.g6677.spread;

import android.content.Context;

public class SpreadApi {

	public static void startSpread(Context context) {
	}

	public static void showUpdateAlert() {
	}

	public static void showNormalAlert() {
	}

	public static void changeContext(Context context) {
	}

	public static void showNormalAlertAgain(Context context) {
	}
}
