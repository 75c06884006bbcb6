/*
 * Starts the app from the splash screen as GameTest does, but asserts nothing. It then prints the
 * running scene's node tree, one node per line, indented by depth, with its class and the picture
 * or words it shows.
 */
package com.g6677.android.cn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a phone would and prints what the game shows: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// The splash thread is a private field, so it is read by reflection, and the test waits up
		// to five seconds so that the game's start is recorded.
		java.lang.reflect.Field thread = SplashActivity.class.getDeclaredField("mSplashThread");
		thread.setAccessible(true);
		((Thread) thread.get(splash)).join(5000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash opened " + next.getComponent().getShortClassName());
		Robolectric.buildActivity(CakeMakerActivity.class, next).setup();
		// One second of main-looper time lets frames run, so the menu scene is built before it is
		// printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		print(CCDirector.sharedDirector().getRunningScene(), "");
	}

	static void print(CCNode node, String indent) {
		String shown = GameTest.shown(node);
		System.out.println(indent + node.getClass().getSimpleName() + (shown == null ? "" : " " + shown));
		for (CCNode child : node.getChildren()) {
			// A menu item's own image sprites are skipped, since the item's line already names its
			// normal image.
			if (!(node instanceof CCMenuItemImage && child instanceof CCSprite)) {
				print(child, indent + "  ");
			}
		}
	}
}
