/*
 * Stand-in for the cocos2d engine's director: the window's size, the stack of scenes, and a frame
 * loop on the main thread that advances the running scene's actions and schedules by the time
 * that passed. The OpenGL renderer is not rebuilt: gl draws nothing.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector INSTANCE = new CCDirector();

	public static Activity theApp;

	/** Draws nothing; glReadPixels leaves the buffer as it is. */
	public static GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				return type == int.class ? 0 : type == boolean.class ? false : null;
			});

	private final ArrayList<CCScene> scenes = new ArrayList<CCScene>();
	private CGSize winSize = CGSize.make(0, 0);
	private double animationInterval = 1.0 / 60;
	private boolean paused;
	private Handler handler;
	private long lastTime;
	private CCScene transitionScene;
	private float transitionLeft;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTime) / 1000f;
			lastTime = now;
			if (!paused) {
				if (transitionScene != null && (transitionLeft -= dt) <= 0) {
					CCScene scene = transitionScene;
					transitionScene = null;
					scene.onEnterTransitionDidFinish();
				}
				CCScene running = getRunningScene();
				if (running != null) {
					((CCNode) running).tick(dt);
				}
			}
			handler.postDelayed(this, (long) (animationInterval * 1000));
		}
	};

	public static CCDirector sharedDirector() {
		return INSTANCE;
	}

	public void attachInView(View view) {
		theApp = (Activity) view.getContext();
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public Activity getActivity() {
		return theApp;
	}

	public CGSize winSize() {
		return CGSize.make(winSize.width, winSize.height);
	}

	public CGSize displaySize() {
		return winSize();
	}

	/** View coordinates (y down) to GL coordinates (y up). */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize.height - p.y);
	}

	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double interval) {
		animationInterval = interval;
	}

	public CCScene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	/** Starts a new stack of scenes; whatever ran before exits. */
	public void runWithScene(CCScene scene) {
		exitRunning();
		scenes.clear();
		enter(scene);
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		handler = new Handler(Looper.getMainLooper());
		lastTime = SystemClock.uptimeMillis();
		handler.postDelayed(frame, (long) (animationInterval * 1000));
	}

	public void replaceScene(CCScene scene) {
		exitRunning();
		scenes.remove(scenes.size() - 1);
		enter(scene);
	}

	public void pushScene(CCScene scene) {
		exitRunning();
		enter(scene);
	}

	public void popScene() {
		exitRunning();
		scenes.remove(scenes.size() - 1);
		if (!scenes.isEmpty()) {
			getRunningScene().onEnter();
			getRunningScene().onEnterTransitionDidFinish();
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	private void exitRunning() {
		if (getRunningScene() != null) {
			getRunningScene().onExit();
		}
		transitionScene = null;
	}

	/** A transition shows its scene at once; the scene's transition ends when its time has passed. */
	private void enter(CCScene scene) {
		float duration = 0;
		if (scene instanceof CCFadeTransition) {
			duration = ((CCFadeTransition) scene).getDuration();
			scene = ((CCFadeTransition) scene).getInScene();
		}
		scenes.add(scene);
		scene.onEnter();
		if (duration > 0) {
			transitionScene = scene;
			transitionLeft = duration;
		} else {
			scene.onEnterTransitionDidFinish();
		}
	}
}
