/*
 * Baking screen: shows the current cake in an oven and lets the player start and pause a timer
 * whose two arrows slide right across a gauge. As the arrows pass set bands, the cake image
 * switches to later entries of the cake's image list. The cake comes from the shared service, so
 * one must be set before the scene is built. When the arrows reach the end of the gauge, the timer
 * stops and the end sound plays. The start button is then swapped for a next button that pushes
 * the decoration scene.
 */
package com.g6677.android.cn.layer;

import com.g6677.android.cn.GameConstants;
import com.g6677.android.cn.GameSharedService;
import com.g6677.android.cn.R;
import com.g6677.android.cn.data.CakeDO;
import com.g6677.android.cn.util.GameUtil;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

public class BakeLayer extends CCLayer {
	private CCSprite timeSprite; // 计量盘
	private CCSprite cakeSprite; // 模型
	private CCSprite upArrow; // 蛋糕烘焙程度--上箭头
	private CCSprite downArrow; // 蛋糕烘焙程度--下箭头
	private CCMenuItemImage startItem; // 开始按钮
	private CCMenuItemImage nextItem; // 下一步按钮

	private CakeDO curCake;
	
	/**
	 * True while the arrows are stopped; startBake reads it to choose between scheduling and
	 * unscheduling, then flips it.
	 */
	private boolean isPaused = true;

	public BakeLayer() {
		GameUtil.scaleLayerFitToBottom(this, CGSize.make(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT));
		
		CCSprite ovenBackSprite = CCSprite.sprite("gj_kx_bg1.png");
		ovenBackSprite.setPosition(160, 128);
		this.addChild(ovenBackSprite);
		
		// The cake's image list must hold at least four names: index 0 is used here and indexes 1
		// to 3 in moveArrow.
		curCake = GameSharedService.getInstance().getCurrentCake();
		cakeSprite = CCSprite.sprite(curCake.getImageNameList().get(0));
		cakeSprite.setPosition(ovenBackSprite.getPosition().x, ovenBackSprite.getPosition().y - 20);
		this.addChild(cakeSprite);
		
		// Added after the cake sprite so the oven front draws over it, since child order sets
		// drawing order.
		CCSprite ovenSprite = CCSprite.sprite("gj_kx_bg.png");
		ovenSprite.setPosition(ovenBackSprite.getPosition().x, ovenBackSprite.getPosition().y + 52);
		this.addChild(ovenSprite);
		
		// 底条
		CCSprite bottomBarSprite = CCSprite.sprite("gj_anbg.png");
		// Using half its height as y puts the bar's bottom edge at the layer's bottom.
		bottomBarSprite.setPosition(ovenBackSprite.getPosition().x, bottomBarSprite.getContentSize().height / 2);
		this.addChild(bottomBarSprite);
		
		startItem = CCMenuItemImage.item("gj_start.png", "gj_start1.png", this, "startBake");
		nextItem = CCMenuItemImage.item("ui_nbtn.png", "ui_nbtn1.png", this, "nextStep");
		// Starts invisible and disabled; showNext fades it in and enables it once baking finishes.
		nextItem.setOpacity(0);
		nextItem.setIsEnabled(false);
		CCMenu menu = CCMenu.menu(startItem, nextItem);
		menu.setPosition(bottomBarSprite.getPosition().x, bottomBarSprite.getPosition().y - 30);
		menu.alignItemsHorizontally(60);
		this.addChild(menu);
		
		timeSprite = CCSprite.sprite("gj_wdt.png");
		timeSprite.setPosition(ovenBackSprite.getPosition().x, ovenSprite.getPosition().y + ovenSprite.getContentSize().height / 2 + 30);
		this.addChild(timeSprite);
		
		upArrow = CCSprite.sprite("gj_jts.png");
		// Both arrows start 110 left of the gauge centre, and moveArrow stops them once they pass
		// 110 right of it, a travel of 220.
		upArrow.setPosition(timeSprite.getPosition().x - 110, timeSprite.getPosition().y - 23);
		this.addChild(upArrow);
		
		downArrow = CCSprite.sprite("gj_jtx.png");
		downArrow.setPosition(timeSprite.getPosition().x - 110, timeSprite.getPosition().y + 27);
		this.addChild(downArrow);
	}

	/**
	 * The background layer is added first so that the bake layer draws on top of it.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		BackgroundLayer bgLayer = new BackgroundLayer("ui_bgt.png");
		BakeLayer layer = new BakeLayer();
		scene.addChild(bgLayer);
		scene.addChild(layer);
		return scene;
	}
	
	public void startBake(Object sender) {
		CCMenuItemImage item= (CCMenuItemImage) sender;
		// The start sound plays on every press, whether it starts or pauses the timer.
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.oven_start);
		if (isPaused) {
			// An interval of 0 calls moveArrow every frame, and the step ignores dt, so arrow
			// speed follows the frame rate.
			schedule("moveArrow", 0f);
			item.setNormalImage(CCSprite.sprite("gj_stop.png"));
			item.setSelectedImage(CCSprite.sprite("gj_stop1.png"));
			SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.oven_running);
		} else {
			// Pausing leaves the arrows where they are, so resuming carries on from the same
			// point.
			unschedule("moveArrow");
			item.setNormalImage(CCSprite.sprite("gj_start.png"));
			item.setSelectedImage(CCSprite.sprite("gj_start1.png"));
			SoundEngine.sharedEngine().stopEffect( CCDirector.theApp, R.raw.oven_running);
		}
		isPaused = !isPaused;
	}
	
	public void moveArrow(float dt) {
		// Each call moves both arrows 2 right. Starting from centre minus 110, the 28th call
		// reaches centre minus 54 and enters the first band, and the 111th call reaches centre
		// plus 112 and ends baking.
		upArrow.setPosition(upArrow.getPosition().x + 2, upArrow.getPosition().y);
		downArrow.setPosition(downArrow.getPosition().x + 2, downArrow.getPosition().y);
		
		// Once past +110 the schedule stops for good, and the start button fades out and is
		// disabled, so baking cannot restart.
		if (upArrow.getPosition().x > timeSprite.getPosition().x + 110) {
			unschedule("moveArrow");
			SoundEngine.sharedEngine().stopEffect( CCDirector.theApp, R.raw.oven_running);
			SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.oven_end);
			showNext();
		} else if (upArrow.getPosition().x > timeSprite.getPosition().x - 55 && upArrow.getPosition().x <= timeSprite.getPosition().x) {
			cakeSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(curCake.getImageNameList().get(1)));
		} else if (upArrow.getPosition().x > timeSprite.getPosition().x && upArrow.getPosition().x <= timeSprite.getPosition().x + 55) {
			cakeSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(curCake.getImageNameList().get(2)));
		} else if (upArrow.getPosition().x > timeSprite.getPosition().x + 55 && upArrow.getPosition().x <= timeSprite.getPosition().x + 110) {
			cakeSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(curCake.getImageNameList().get(3)));
		}
	}
	
	// 显示下一步
	public void showNext() {
		nextItem.setIsEnabled(true);
		nextItem.runAction(CCFadeIn.action(0.3f));
		startItem.setIsEnabled(false);
		startItem.runAction(CCFadeOut.action(0.3f));
	}
	
	public void nextStep(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
		// pushScene keeps this scene on the director's stack beneath the decoration scene rather
		// than replacing it.
		CCDirector.sharedDirector().pushScene(CCFadeTransition.transition(0.3f, DecorateLayer.scene()));
	}
}
