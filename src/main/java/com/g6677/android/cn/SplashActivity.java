/*
 * Shows the splash layout while a background thread waits two seconds, then finishes this activity
 * and starts CakeMakerActivity, so Back from the game does not return here.
 */
package com.g6677.android.cn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

	private Thread mSplashThread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		final SplashActivity activity = this;

		mSplashThread = new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						// Waits on the thread's own monitor for up to 2000 ms; an interrupt only
						// cuts the wait short.
						wait(2000);
					}
				} catch (InterruptedException ex) {
				}
				// Back during the wait has finished the splash already; the game then stays closed.
				if (isFinishing()) {
					return;
				}

				finish();

				Intent intent = new Intent();
				intent.setClass(activity, CakeMakerActivity.class);
				startActivity(intent);
			}
		};

		mSplashThread.start();
	}
}
