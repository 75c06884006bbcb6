/*
 * Hosts the cocos2d game in a full-screen activity. onCreate puts a GL surface view under an
 * AdWhirl banner, attaches the shared CCDirector to it, runs the MenuLayer scene and then sets up
 * ChartBoost. The lifecycle methods work in pairs: onStart and onStop begin and end the Flurry
 * session and resume and pause the director, while onPause and onResume pause and restart the
 * looping background music. The handler turns numeric message codes into UI-thread work such as
 * hiding or showing the ads, a toast or the email chooser. prevTime, written in onPause, decides
 * in onResume whether SpreadApi shows its alert again.
 */
package com.g6677.android.cn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.chartboost.sdk.ChartBoost;
import com.flurry.android.FlurryAgent;
import com.g6677.android.cn.layer.MenuLayer;
import com.g6677.android.cn.util.GameUtil;
import com.g6677.spread.SpreadApi;

import java.io.File;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class CakeMakerActivity extends Activity implements AdWhirlLayout.AdWhirlInterface {

	protected CCGLSurfaceView _glSurfaceView;

	/**
	 * Built during construction on the thread that creates the activity, so its messages run on
	 * that thread's Looper. Code 1 hides the ads, 4 shows them, 2 toasts the bundle's "alert"
	 * string and 3 opens the email chooser; any other code is ignored.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				GameUtil.setAdsViewHidden(CakeMakerActivity.this, true);
			} else if (msg.what == 2) {
				showToast(msg.getData().getString("alert"));
			} else if (msg.what == 3) {
				sendEmail();
			} else if (msg.what == 4) {
				GameUtil.setAdsViewHidden(CakeMakerActivity.this, false);
			}
		}

	};
	
	/**
	 * Time of the last onPause in milliseconds. Before any pause it holds the construction time,
	 * so the first onResume measures only the startup gap.
	 */
	long prevTime = System.currentTimeMillis();

	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Attaches the image at GameUtil.ALBUM_PATH plus the temp file name by file URI, sets the app
	 * name as the subject, and lets the user pick the sending app.
	 */
	public void sendEmail() {
		Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		File file = new File(GameUtil.ALBUM_PATH
				+ GameConstants.TEMP_FILE_URL);
		Uri pngUri = Uri.fromFile(file);

		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				CCDirector.sharedDirector().getActivity()
						.getString(R.string.app_name));
		emailIntent.putExtra(Intent.EXTRA_STREAM, pngUri);
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpreadApi.startSpread(this);
		SpreadApi.showUpdateAlert();
		SpreadApi.showNormalAlert();
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 去除状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 保持屏幕常量显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Create an OpenGL view
		_glSurfaceView = new CCGLSurfaceView(this);

		// Get the view from main.xml
		setContentView(R.layout.main);

		// Put the OpenGL view inside the main view
		FrameLayout frame = (FrameLayout) findViewById(R.id.glContentLayout);
		frame.addView(_glSurfaceView);
		android.widget.FrameLayout.LayoutParams param = new android.widget.FrameLayout.LayoutParams(
				android.widget.FrameLayout.LayoutParams.FILL_PARENT,
				android.widget.FrameLayout.LayoutParams.FILL_PARENT);
		_glSurfaceView.setLayoutParams(param);
		
		LinearLayout mLayout = (LinearLayout) findViewById(R.id.adContentLayout);
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adParentLayout);
		// Raising the ad parent keeps the banner drawn above the GL view that fills the same
		// screen.
		adLayout.bringToFront();
		// Add Ads
		if (mLayout != null) {
			// 1000 * 60 * 5 = 300000 ms, so the AdWhirl config counts as expired after five
			// minutes.
			AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5);

			// Initial settings for the AdWhirl library
			AdWhirlTargeting.setTestMode(false);

			AdWhirlTargeting.setAge(23);
			AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
			AdWhirlTargeting.setKeywords("online games gaming");
			AdWhirlTargeting.setPostalCode("94123");

			final int logicWidth = 320;
			final int logicHeight = 52;
			float density = getResources().getDisplayMetrics().density;

			AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this,
					"YOUR_ADWHIRL_KEY"); // Fill in
										// the
										// AdWhirl
										// key

			LinearLayout.LayoutParams adWhirlLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// Caps the banner at 320 x 52 logical units scaled to pixels; at density 1.5 that is
			// 480 x 78.
			adWhirlLayout.setMaxWidth((int) (logicWidth * density));
			adWhirlLayout.setMaxHeight((int) (logicHeight * density));

			mLayout.addView(adWhirlLayout, adWhirlLayoutParams);
			adWhirlLayout.setAdWhirlInterface(this); // Implement
														// the
														// AdWhirlInterface
			mLayout.invalidate();
		}
		
		// Ads start hidden; a handler message with code 4 shows them.
		GameUtil.setAdsViewHidden(this, true);
		// The director needs its view before it can run a scene, so attachInView must come before
		// runWithScene.
		CCDirector.sharedDirector().attachInView(_glSurfaceView);
		// Show FPS
		CCDirector.sharedDirector().setDisplayFPS(false);

		// 1/60 s per frame, about 0.0167 s, aims at 60 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);

		// Begin Game
		CCScene scene = MenuLayer.scene(this);
		CCDirector.sharedDirector().runWithScene(scene);
		// 初始化ChartBoost广告
		initChartBoost();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Paired with FlurryAgent.onEndSession in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		// load all needed audio fx so that they play immediately when needed
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.main_button);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.sub_button);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.drag_up);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.milk);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.mix);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.oven_start);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.oven_running);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.oven_end);

		// begin background music
		SoundEngine.sharedEngine().playSound(this, R.raw.game, true);
		// Undoes the pause that onStop sets.
		CCDirector.sharedDirector().resume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		SpreadApi.changeContext(this);
		prevTime = System.currentTimeMillis();
		SoundEngine.sharedEngine().pauseSound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChartBoost.getSharedChartBoost(this);
		// Restarts the music that onPause paused.
		SoundEngine.sharedEngine().playSound(this, R.raw.game, true);
		long current = System.currentTimeMillis(); 
		// 30 * 1000 = 30000 ms. Paused at 10000 and resumed at 45000 gives 35000, so the alert
		// shows again; a 20000 ms gap does not.
		if (current - prevTime >= 30 * 1000) {
			SpreadApi.showNormalAlertAgain(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		// Pauses the game when application loses focus
		CCDirector.sharedDirector().pause();

		SoundEngine.sharedEngine().pauseSound();
	} 
	

	/**
	 * Required by AdWhirlInterface; it is empty, so generic AdWhirl callbacks do nothing here.
	 */
	public void adWhirlGeneric() {
	}
	
	/**
	 * Sets the app id and signature before install, then caches an interstitial so one is loaded
	 * ahead of display.
	 */
	private void initChartBoost() {
		ChartBoost _cb = ChartBoost.getSharedChartBoost(this);
		_cb.setAppId("YOUR_CHARTBOOST_APP_ID");
		_cb.setAppSignature("YOUR_CHARTBOOST_APP_SIGNATURE");
		_cb.install();
		_cb.cacheInterstitial();
	}
}
