/*
 * Plays whole jobs end to end through taps and drags on the GL view, most tests starting from the
 * main menu that GameTest's setup opens. Screens are reached by chaining chooseCake, mix and
 * playToDecorating, so changing one screen's buttons or timing can fail the tests for the screens
 * after it. State is read from private layer fields through reflection and from pictures in the
 * running scene's node tree, so renaming either breaks the lookups. Timed steps such as fades,
 * baking and page slides are waited out with run before their results are checked.
 */
package com.g6677.android.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.g6677.android.cn.layer.BakeLayer;
import com.g6677.android.cn.layer.ChooseLayer;
import com.g6677.android.cn.layer.DecorateLayer;
import com.g6677.android.cn.layer.EatLayer;
import com.g6677.android.cn.layer.MenuLayer;
import com.g6677.android.cn.layer.ProcessLayer;
import com.g6677.android.cn.util.GameUtil;
import com.g6677.game.spread.TestMoreActivity;

import java.io.File;
import java.util.Arrays;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One test a job, played as a person would. */
public class PlayTest extends GameTest {

	/**
	 * Returns a View visibility constant, which the tests compare with View.VISIBLE or
	 * View.INVISIBLE.
	 */
	private int adBar() {
		return activity.findViewById(R.id.adParentLayout).getVisibility();
	}

	@Test
	public void splashOpensTheMainMenuWithTheAdBarHidden() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		((Thread) field(splash, "mSplashThread")).join(5000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CakeMakerActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// This game is built from the splash's intent, apart from the one that setup started, and
		// reassigning activity makes adBar read this new activity's views.
		activity = Robolectric.buildActivity(CakeMakerActivity.class, next).setup().get();
		run(0.1f);
		MenuLayer menu = layer(MenuLayer.class);
		assertNotNull(find(menu, "ui_title.png"));
		assertNotNull(find(menu, "Start"));
		assertNotNull(find(menu, "More"));
		assertEquals(View.INVISIBLE, adBar());
	}

	@Test
	public void startShowsTheCakesAndTheAdBar() {
		tap("Start");
		layer(ChooseLayer.class);
		assertEquals(View.VISIBLE, adBar());
	}

	@Test
	public void moreOpensItsScreenAndTheGameGoesOnAfterwards() throws Exception {
		tap("More");
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(TestMoreActivity.class.getName(), more.getComponent().getClassName());
		// Pausing and stopping the game stands for leaving it for the More screen, and restarting
		// afterwards must leave touches and frames working.
		game.pause().stop();
		TestMoreActivity screen = Robolectric.buildActivity(TestMoreActivity.class, more).setup().get();
		screen.findViewById(R.id.close_button).performClick();
		assertTrue(screen.isFinishing());
		game.restart().start().resume();
		chooseCake(1);
		drag(find(scene(), "gj_qbzt1.png"), centre((CCNode) field(layer(ProcessLayer.class), "bowl")));
		// After chooseCake's wait and drag's wait, a fully opaque second tool shows that the first
		// drop into the bowl took effect.
		assertEquals(255, find(scene(), "gj_qbzt2.png").getOpacity());
	}

	@Test
	public void aChosenCakeGetsTheCheckAndOkMakesItCurrent() throws Exception {
		tap("Start");
		ChooseLayer choose = layer(ChooseLayer.class);
		CCNode okMenu = (CCNode) field(choose, "okMenu");
		// The OK menu stays hidden until a cake has been chosen.
		assertTrue(!okMenu.getVisible());
		tap("mxt3.png");
		// The check mark is added as a child of the chosen cake's sprite, so its parent names the
		// choice.
		assertSame(find(choose, "mxt3.png"), find(choose, "xzg.png").getParent());
		assertTrue(okMenu.getVisible());
		tap("ui_okt.png");
		layer(ProcessLayer.class);
		assertEquals(3, GameSharedService.getInstance().getCurrentCake().getIndex());
		// Cake 3 bakes through the four "w" pictures listed in RulesTest's kinds table.
		assertEquals(Arrays.asList("gj_kmxw1.png", "gj_kmxw2.png", "gj_kmxw3.png", "gj_kmxw4.png"),
				GameSharedService.getInstance().getCurrentCake().getImageNameList());
	}

	@Test
	public void eachToolBringsTheNextThenTheStickStirsAndOkOpensTheOven() throws Exception {
		chooseCake(1);
		ProcessLayer process = layer(ProcessLayer.class);
		CCSprite content = (CCSprite) field(process, "contentSprite");
		float[] bowl = centre((CCNode) field(process, "bowl"));
		// For each of tools 1 to 3, the next tool is absent before the drop and fully shown after
		// it.
		for (int i = 1; i <= 3; i++) {
			assertNull(find(process, "gj_qbzt" + (i + 1) + ".png"));
			drag(find(process, "gj_qbzt" + i + ".png"), bowl);
			assertEquals(255, find(process, "gj_qbzt" + (i + 1) + ".png").getOpacity());
		}
		CCNode stick = find(process, "gj_qbzt4.png");
		// With no ACTION_UP, the stick stays held over the bowl, so the stirring runs while the
		// clock advances.
		touch(android.view.MotionEvent.ACTION_DOWN, centre(stick));
		touch(android.view.MotionEvent.ACTION_MOVE, bowl);
		run(0.3f);
		assertEquals("gj_zgt5.png", content.getTexture().getName());
		run(3);
		String stirredTo = content.getTexture().getName();
		run(0.3f);
		// Once the texture stops changing, stirring is done, yet OK must not appear until the
		// finger lifts.
		assertEquals(stirredTo, content.getTexture().getName());
		assertNull(find(process, "ui_okt.png"));
		touch(android.view.MotionEvent.ACTION_UP, bowl);
		run(0.5f);
		tap("ui_okt.png");
		layer(BakeLayer.class);
	}

	@Test
	public void theOvenBakesStopsAndEndsWithNext() throws Exception {
		chooseCake(2);
		mix();
		tap("ui_okt.png");
		BakeLayer bake = layer(BakeLayer.class);
		CCSprite cake = (CCSprite) field(bake, "cakeSprite");
		CCNode arrow = (CCNode) field(bake, "upArrow");
		// Tapping next before baking has started must leave the oven screen running.
		tap("ui_nbtn.png");
		run(0.5f);
		layer(BakeLayer.class);
		tap("gj_start.png");
		run(0.5f);
		// Cake 2 is of the "f" kind, so half a second of baking shows its second picture.
		assertEquals("gj_kmxf2.png", cake.getTexture().getName());
		tap("gj_stop.png");
		float stopped = arrow.getPosition().x;
		run(0.5f);
		// While baking is stopped, the arrow must not move at all.
		assertEquals(stopped, arrow.getPosition().x, 0);
		tap("gj_start.png");
		run(2.5f);
		// After another 2.5 seconds of baking, the last picture is shown and the next button is
		// fully visible.
		assertEquals("gj_kmxf4.png", cake.getTexture().getName());
		assertEquals(255, find(bake, "ui_nbtn.png").getOpacity());
		tap("gj_stop.png");
		assertNotNull(find(bake, "gj_stop.png"));
		tap("ui_nbtn.png");
		layer(DecorateLayer.class);
	}

	@Test
	public void shapesSnacksAndPagesDecorateTheCake() throws Exception {
		playToDecorating(4);
		DecorateLayer decorate = layer(DecorateLayer.class);
		CCSprite cake = (CCSprite) field(decorate, "cakeSprite");
		tap("xz_mxt.png");
		tap("sl_mx2.png");
		// Choosing shape 2 gives cake 4 its shape picture and closes the popup, which removes
		// sl_mx2.png from the scene.
		assertEquals("fhmx_d4.png", cake.getTexture().getName());
		assertNull(find(decorate, "sl_mx2.png"));
		tap("xz_nyh1.png");
		tap("sl_nyh1_d3.png");
		tap(centre(cake));
		// A snack chosen in the popup is stamped where the cake is tapped, as the cake's first
		// child.
		assertEquals("zl_nyh1_d3.png", ((CCSprite) cake.getChildren().get(0)).getTexture().getName());
		CCNode strip = (CCNode) field(decorate, "snackLayer");
		tap("ui_yan.png");
		run(0.5f);
		// One page of the snack strip is 320 units wide, and the right arrow slides the strip to
		// -320 over half a second.
		assertEquals(-320, strip.getPosition().x, 0.01);
		tap("ui_zan.png");
		run(0.5f);
		assertEquals(0, strip.getPosition().x, 0.01);
		tap("ui_okt.png");
		// The eating screen shows the same sprite object, not a copy.
		assertSame(cake, find(layer(EatLayer.class), "fhmx_d4.png"));
	}

	private void playToResult() throws Exception {
		playToDecorating(5);
		tap("ui_okt.png");
		// The two seconds let the result screen finish appearing before Save, Mail or Back are
		// tapped.
		run(2);
	}

	@Test
	public void theResultIsSavedAndMailed() throws Exception {
		playToResult();
		assertNotNull(GameSharedService.getInstance().getSavedImage());
		tap("Save");
		// With no external storage mounted, Save only shows a toast; after mounting, the same tap
		// writes a file ending Princess.jpg.
		assertEquals(activity.getString(R.string.ALERT_SAVE_NO_SD_CARD), ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tap("Save");
		assertEquals(activity.getString(R.string.ALERT_SAVE_SUCCESS), ShadowToast.getTextOfLatestToast());
		assertTrue(new File(GameUtil.ALBUM_PATH).list((dir, name) -> name.endsWith("Princess.jpg")).length > 0);
		tap("Mail");
		File temp = new File(GameUtil.ALBUM_PATH + GameConstants.TEMP_FILE_URL);
		// Mail first writes the temp file, then starts a chooser whose inner intent streams that
		// file's URI.
		assertTrue(temp.length() > 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(temp), mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backReturnsToTheCakeAndRestartToTheMenu() throws Exception {
		playToResult();
		CCSprite cake = (CCSprite) field(layer(EatLayer.class), "cakeSprite");
		tap("Back");
		// Back hands the same cake sprite back to the decorating screen.
		assertSame(cake, field(layer(DecorateLayer.class), "cakeSprite"));
		tap("ui_okt.png");
		run(2);
		tap("Restart");
		layer(MenuLayer.class);
		assertEquals(View.INVISIBLE, adBar());
	}
}
