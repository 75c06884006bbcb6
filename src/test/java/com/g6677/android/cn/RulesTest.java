/*
 * Checks single rules that the play tests rest on, mostly by calling layer methods directly
 * instead of tapping. Before a scene is run with runWithScene, a CakeDO is placed in
 * GameSharedService as the current cake, which skips the menu entirely. Hand-made inputs are used
 * where play cannot reach a case: a fixed screen size for the scaling helpers, a proxy GL10 for
 * reading pixels, and raw handler messages.
 */
package com.g6677.android.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.g6677.android.cn.data.CakeDO;
import com.g6677.android.cn.layer.ChooseLayer;
import com.g6677.android.cn.layer.DecorateLayer;
import com.g6677.android.cn.layer.EatLayer;
import com.g6677.android.cn.layer.ProcessLayer;
import com.g6677.android.cn.util.GameUtil;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTest {

	private void runDecorating() {
		CakeDO cake = new CakeDO();
		cake.setIndex(1);
		GameSharedService.getInstance().setCurrentCake(cake);
		CCDirector.sharedDirector().runWithScene(DecorateLayer.scene());
	}

	@Test
	public void eachCakeKindBakesThroughItsOwnFourPictures() throws Exception {
		tap("Start");
		ChooseLayer choose = layer(ChooseLayer.class);
		// Gives the picture letter for each cake index from 1 to 6, so cake 3 maps to kinds[2] =
		// "w" and bakes through gj_kmxw1.png to gj_kmxw4.png.
		String[] kinds = { "y", "f", "w", "x", "f", "y" };
		for (int i = 1; i <= 6; i++) {
			choose.chooseCake(find(choose, "mxt" + i + ".png"));
			// Calling clickOK straight after chooseCake makes the chosen cake current without any
			// taps.
			choose.clickOK(null);
			ArrayList<String> names = GameSharedService.getInstance().getCurrentCake().getImageNameList();
			assertEquals(4, names.size());
			for (int stage = 1; stage <= 4; stage++) {
				assertEquals("gj_kmx" + kinds[i - 1] + stage + ".png", names.get(stage - 1));
			}
		}
	}

	private List<Integer> popupRows(DecorateLayer decorate) throws Exception {
		CCNode popup = (CCNode) field(decorate, "subMenuBgSprite");
		List<Integer> rows = new ArrayList<Integer>();
		for (CCNode menu : popup.getChildren()) {
			// The child tagged 1025 is skipped because it is not a row. Each row sits 120 below
			// the one before, so a popup of height h has rows at h/2+80, h/2-40 and h/2-160.
			if (menu.getTag() != 1025) {
				assertEquals(popup.getContentSize().height / 2 + 80 - 120 * rows.size(), menu.getPosition().y, 0.01);
				rows.add(menu.getChildren().size());
			}
		}
		return rows;
	}

	@Test
	public void popupsHoldRowsOfThreeAndCloseEmpty() throws Exception {
		runDecorating();
		DecorateLayer decorate = layer(DecorateLayer.class);
		decorate.showCakeShapes(null);
		// The shape popup lays out seven items as 3, 3, 1. Closing it detaches the popup from its
		// parent.
		assertEquals(List.of(3, 3, 1), popupRows(decorate));
		decorate.closeSubMenu(null);
		assertNull(((CCNode) field(decorate, "subMenuBgSprite")).getParent());
		decorate.showSnacks(find(scene(), "xz_nyh2.png"));
		assertEquals(List.of(3, 3, 3), popupRows(decorate));
	}

	@Test
	public void theStripShowsOnlyTheArrowsThatLeadSomewhere() throws Exception {
		runDecorating();
		DecorateLayer decorate = layer(DecorateLayer.class);
		CCNode left = (CCNode) field(decorate, "leftItem"), right = (CCNode) field(decorate, "rightItem");
		// On the first page, only the right arrow is shown.
		assertFalse(left.getVisible());
		assertTrue(right.getVisible());
		decorate.moveRight(null);
		assertTrue(left.getVisible() && right.getVisible());
		decorate.moveRight(null);
		assertTrue(left.getVisible());
		// After two moves, the right arrow hides, so two pages is as far as it goes: 2 × 320 gives
		// -640.
		assertFalse(right.getVisible());
		run(0.5f);
		assertEquals(-640, ((CCNode) field(decorate, "snackLayer")).getPosition().x, 0.01);
	}

	@Test
	public void aToolDroppedOutsideTheBowlGoesHomeUnfinished() throws Exception {
		GameSharedService.getInstance().setCurrentCake(new CakeDO());
		CCDirector.sharedDirector().runWithScene(ProcessLayer.scene());
		ProcessLayer process = layer(ProcessLayer.class);
		CCSprite box = (CCSprite) find(process, "gj_qbzt1.png");
		float[] home = centre(box);
		// The point (300, 460) is in the process layer's own space, outside the bowl.
		drag(box, screen(process, 300, 460));
		assertEquals(home[0], centre(box)[0], 0.01);
		assertEquals(home[1], centre(box)[1], 0.01);
		assertEquals("gj_qbzt1.png", box.getTexture().getName());
		// A drop outside the bowl returns the box home with its first picture and leaves egg
		// unset. Only a drop on the bowl swaps in gj_hbzt1.png.
		assertNull(field(process, "egg"));
		drag(box, centre((CCNode) field(process, "bowl")));
		assertEquals("gj_hbzt1.png", box.getTexture().getName());
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-mdpi")
	public void fillCoversTheScreenAndFitStaysOnIt() {
		// On an 800 by 480 screen, a 400 by 400 image fills at max(800/400, 480/400) = 2 and fits
		// at min = 1.2.
		assertEquals(2f, GameUtil.calculateFillScaleTimes(CGSize.make(400, 400)), 0.001);
		assertEquals(1.2f, GameUtil.calculateFitScaleTimes(CGSize.make(400, 400)), 0.001);
		// A 200 by 100 texture covering a 100 by 100 box scales by max(100/200, 100/100) = 1, so
		// it keeps its size.
		CGSize cover = GameUtil.getImageSizeInSize(new CCTexture2D("t", 200, 100), CGSize.make(100, 100));
		assertEquals(200, cover.width, 0.001);
		assertEquals(100, cover.height, 0.001);
	}

	@Test
	public void savedPixelsTurnUprightWithRedAndBlueSwapped() {
		int[] glRows = { 0xFF0000FF, 0xFFFF0000 };
		// The proxy answers any GL call by writing both pixels into the call's seventh argument,
		// which is the IntBuffer of glReadPixels.
		GL10 gl = (GL10) java.lang.reflect.Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					((IntBuffer) args[6]).put(glRows);
					return null;
				});
		Bitmap bitmap = new EatLayer(CCSprite.sprite("mx_d1.png")).savePixels(0, 0, 1, 2, gl);
		// GL row 0, the bottom row, lands at y 1 with red and blue swapped (0xFF0000FF becomes
		// 0xFFFF0000). Row 1 lands at y 0 and becomes 0xFF0000FF.
		assertEquals(0xFF0000FF, bitmap.getPixel(0, 0));
		assertEquals(0xFFFF0000, bitmap.getPixel(0, 1));
	}

	private void send(int what, Bundle data) {
		Message message = new Message();
		message.what = what;
		message.setData(data);
		activity.handler.sendMessage(message);
		// The 50 ms of clock time lets the main looper deliver the message before the caller
		// asserts.
		run(0.05f);
	}

	@Test
	public void theHandlerHidesAndShowsAdsToastsAndMails() {
		// Message 4 shows the ad bar, 1 hides it, 2 toasts the bundle's "alert" text, and 3 starts
		// a mail chooser whose subject is the app name.
		send(4, new Bundle());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adParentLayout).getVisibility());
		send(1, new Bundle());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.adParentLayout).getVisibility());
		Bundle alert = new Bundle();
		alert.putString("alert", "hello");
		send(2, alert);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		send(3, new Bundle());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
