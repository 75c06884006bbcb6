package com.g6677.android.cn;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game and plays it by touches on its GL view, with Robolectric's clock running the frames. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<CakeMakerActivity> game;
	protected CakeMakerActivity activity;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(CakeMakerActivity.class).setup();
		activity = game.get();
		run(0.1f);
	}

	protected static void run(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static CCNode scene() {
		return CCDirector.sharedDirector().getRunningScene();
	}

	/** The running scene's layer of that class. */
	protected static <T> T layer(Class<T> type) {
		for (CCNode node : scene().getChildren()) {
			if (type.isInstance(node)) {
				return type.cast(node);
			}
		}
		throw new AssertionError(type.getSimpleName() + " is not running");
	}

	/** The picture (a sprite's, or a menu item's normal image) or the words that a node shows, or null. */
	static String shown(CCNode node) {
		return node instanceof CCMenuItemImage ? ((CCMenuItemImage) node).getNormalImage().getTexture().getName()
				: node instanceof CCSprite ? ((CCSprite) node).getTexture().getName()
				: node instanceof CCLabel ? ((CCLabel) node).getString() : null;
	}

	/** The first node under root that shows the picture or the words. */
	protected static CCNode find(CCNode root, String shown) {
		for (CCNode node : root.getChildren()) {
			if (shown.equals(shown(node))) {
				return node;
			}
			CCNode found = find(node, shown);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Where a point of the node's own space shows on the screen. */
	protected static float[] screen(CCNode node, float x, float y) {
		CGPoint o = node.convertToNodeSpace(CGPoint.ccp(0, 0)), u = node.convertToNodeSpace(CGPoint.ccp(1, 1));
		return new float[] { (x - o.x) / (u.x - o.x), CCDirector.sharedDirector().winSize().height - (y - o.y) / (u.y - o.y) };
	}

	protected static float[] centre(CCNode node) {
		return screen(node, node.getContentSize().width / 2, node.getContentSize().height / 2);
	}

	protected void touch(int action, float[] p) {
		activity._glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
	}

	protected void tap(float[] p) {
		touch(MotionEvent.ACTION_DOWN, p);
		touch(MotionEvent.ACTION_UP, p);
		run(0.05f);
	}

	protected void tap(String shown) {
		CCNode node = find(scene(), shown);
		assertNotNull(shown + " is not shown", node);
		tap(centre(node));
	}

	protected void drag(CCNode node, float[] to) {
		touch(MotionEvent.ACTION_DOWN, centre(node));
		touch(MotionEvent.ACTION_MOVE, to);
		touch(MotionEvent.ACTION_UP, to);
		run(0.5f);
	}

	protected static Object field(Object object, String name) throws Exception {
		for (Class<?> c = object.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(object);
			} catch (NoSuchFieldException e) {
				if (c == Object.class) {
					throw e;
				}
			}
		}
	}

	/** From the main menu to the mixing screen with cake i. */
	protected void chooseCake(int i) {
		tap("Start");
		run(1);
		tap("mxt" + i + ".png");
		tap("ui_okt.png");
		run(0.5f);
	}

	/** Drags each tool of the mixing screen into the bowl. */
	protected void mix() throws Exception {
		float[] bowl = centre((CCNode) field(layer(com.g6677.android.cn.layer.ProcessLayer.class), "bowl"));
		for (int i = 1; i <= 4; i++) {
			drag(find(scene(), "gj_qbzt" + i + ".png"), bowl);
		}
	}

	/** From the main menu through mixing and baking to the decorating screen with cake i. */
	protected void playToDecorating(int i) throws Exception {
		chooseCake(i);
		mix();
		tap("ui_okt.png");
		run(0.5f);
		tap("gj_start.png");
		run(2.5f);
		tap("ui_nbtn.png");
		run(0.5f);
	}
}
