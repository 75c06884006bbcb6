/*
 * Stand-in for the ChartBoost interstitial ad service: one shared object whose calls show nothing.
 */
package com.chartboost.sdk;

import android.content.Context;

public class ChartBoost {

	private static ChartBoost shared;

	public static synchronized ChartBoost getSharedChartBoost(Context context) {
		if (shared == null) {
			shared = new ChartBoost();
		}
		return shared;
	}

	public void setAppId(String appId) {
	}

	public void setAppSignature(String appSignature) {
	}

	public void install() {
	}

	public void cacheInterstitial() {
	}

	public void showInterstitial() {
	}
}
