/*
 * Builds the start menu scene: a background layer sits under this layer, which draws a foreground
 * panel, a vertical menu of two image buttons with labels, and a title sprite above the menu. The
 * button callbacks either fade to the choose scene or open another activity. Android-side work is
 * posted to the handler held by the app context, which must be a CakeMakerActivity for those casts
 * to succeed.
 */
package com.g6677.android.cn.layer;

import android.content.Context;
import android.content.Intent;

import com.g6677.android.cn.CakeMakerActivity;
import com.g6677.android.cn.GameConstants;
import com.g6677.android.cn.R;
import com.g6677.android.cn.sprite.MenuLabelImageItem;
import com.g6677.android.cn.util.GameUtil;
import com.g6677.game.spread.TestMoreActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.CCPointParticleSystem;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

public class MenuLayer extends CCLayer {

    private CCPointParticleSystem bubbles;

    /**
     * The background layer is added first so that it draws beneath the menu layer.
     */
    public static CCScene scene(Context activity) {
	CCScene scene = CCScene.node();
	BackgroundLayer bgLayer = new BackgroundLayer("ui_bgt.png");
	MenuLayer layer = new MenuLayer();
	scene.addChild(bgLayer);
	scene.addChild(layer);
	return scene;
    }

    public MenuLayer() {
	// 缩放层
	GameUtil.scaleLayerFitToBottom(this, CGSize.make(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT));

	CCSprite fgSprite = CCSprite.sprite("ui_kjbg.png");
	fgSprite.setPosition(160, 240);
	addChild(fgSprite);
	// The selector strings name the public methods below, and each of those methods takes one
	// Object argument. Renaming either side leaves the button with no method to call.
	MenuLabelImageItem startItem = MenuLabelImageItem.imageTextItem("ui_wx_btn.png", "ui_wx_btn1.png", this,
		"startGame",
		CCDirector.theApp.getString(R.string.BUTTON_START));

	MenuLabelImageItem shopItem = MenuLabelImageItem.imageTextItem("ui_wx_btn.png", "ui_wx_btn1.png", this,
		"goShopping", "More");

	CCMenu menu = CCMenu.menu(startItem, shopItem);

	menu.setPosition(160, 190);
	menu.alignItemsVertically();

	addChild(menu);

	CCSprite titleSprite = CCSprite.sprite(CCDirector.theApp.getString(R.string.URL_TITILE));

	// The title is centred over the menu. Its y is half its height plus 250, so its bottom edge
	// sits 10 units above y 240. For example, a title 100 units tall gets y 300 and a bottom edge
	// at 250.
	titleSprite.setPosition(menu.getPosition().x,
		titleSprite.getContentSize().height / 2 + 240 + 10);

	addChild(titleSprite);

    }

    public void startGame(Object obj) {
	SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
	CCScene gameScene = ChooseLayer.scene(CCDirector.theApp);
	// The 0.6 s fade replaces this scene, so the menu is not kept on the director's stack.
	CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.6f, gameScene));
	Runnable run = new Runnable() {

	    @Override
	    public void run() {
		GameUtil.setAdsViewHidden(CCDirector.theApp, false);
	    }
	};
	((CakeMakerActivity) CCDirector.theApp).handler.post(run);

    }

    public void goShopping(Object obj) {
	Runnable run = new Runnable() {

	    @Override
	    public void run() {
		Intent intent = new Intent(CCDirector.theApp, TestMoreActivity.class);
		CCDirector.theApp.startActivity(intent);
	    }
	};
	((CakeMakerActivity) CCDirector.theApp).handler.post(run);

    }
}
