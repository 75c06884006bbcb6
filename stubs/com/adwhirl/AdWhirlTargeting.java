/*
 * Stand-in for the AdWhirl ad library's targeting: its setters keep nothing, since no ad is fetched.
 */
package com.adwhirl;

public class AdWhirlTargeting {

	public enum Gender {
		MALE
	}

	public static void setTestMode(boolean testMode) {
	}

	public static void setAge(int age) {
	}

	public static void setGender(Gender gender) {
	}

	public static void setKeywords(String keywords) {
	}

	public static void setPostalCode(String postalCode) {
	}
}
