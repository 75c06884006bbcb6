/*
 * Cake selection screen: six image buttons are laid out in two columns of three. Tapping one moves
 * a single check mark onto it, records its number and shows an OK button. OK pushes the processing
 * scene and stores a new cake built from the recorded number in the shared service, where the bake
 * screen later reads it.
 */
package com.g6677.android.cn.layer;

import android.content.Context;

import com.g6677.android.cn.GameConstants;
import com.g6677.android.cn.GameSharedService;
import com.g6677.android.cn.R;
import com.g6677.android.cn.data.CakeDO;
import com.g6677.android.cn.util.GameUtil;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

public class ChooseLayer extends CCLayer {
	private CCMenu okMenu;
	private ArrayList<CCMenuItemImage> menuList;
	private CCSprite checkSprite;
	/**
	 * Set to 1–6 from the tapped button's tag; it stays 0 until the first tap, while the OK button
	 * is still hidden.
	 */
	private int cakeIndex;
	
	public static CCScene scene(Context activity) {
		CCScene scene = CCScene.node();
		BackgroundLayer bgLayer = new BackgroundLayer("ui_bgt.png");
		ChooseLayer layer = new ChooseLayer();
		scene.addChild(bgLayer);
		scene.addChild(layer);
        return scene;
	}
	
	public ChooseLayer() {
		GameUtil.scaleLayerFitToBottom(this, CGSize.make(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT));
		
		checkSprite = CCSprite.sprite("xzg.png");
		menuList = new ArrayList<CCMenuItemImage>();
		for (int i = 1; i <= 6; i++) {
			CCMenuItemImage cake = CCMenuItemImage.item("mxt" + i +".png", "amxt" + i + ".png", this, "chooseCake");
			// Tags are offset by 100 so that chooseCake can recover the 1-based number, for
			// example tag 103 gives cake 3.
			cake.setTag(i + 100);
			menuList.add(cake);
		}
		// Cakes 1, 3 and 5 go in the left column and cakes 2, 4 and 6 in the right.
		CCMenu leftMenu = CCMenu.menu(menuList.get(0), menuList.get(2), menuList.get(4));
		CCMenu rightMenu = CCMenu.menu(menuList.get(1), menuList.get(3), menuList.get(5));
		leftMenu.alignItemsVertically();
		rightMenu.alignItemsVertically();
		// Each column sits half a button width plus 10 from x=160, so the pair is centred with a
		// gap of 20 if all buttons share the first one's width.
		leftMenu.setPosition(160 - menuList.get(0).getContentSize().width / 2 - 10,240);
		rightMenu.setPosition( 160 + menuList.get(0).getContentSize().width / 2 + 10, 240);
		this.addChild(leftMenu);
		this.addChild(rightMenu);
		
		CCMenuItemImage okItem = CCMenuItemImage.item("ui_okt.png", "ui_okt1.png", this, "clickOK");
		okMenu = CCMenu.menu(okItem);
		// Puts OK at the bottom right of the 320-wide target, 10 in from the edge and 5 up.
		okMenu.setPosition( 320 - okItem.getContentSize().width / 2 - 10, okItem.getContentSize().height / 2 + 5);
		okMenu.setVisible(false);
		this.addChild(okMenu);
	}
	
	public void chooseCake(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
		
		CCMenuItemImage item= (CCMenuItemImage) sender;
		// The one shared check sprite is detached from its previous button before being re-added,
		// so only one button shows the mark at a time; on the first tap it has no parent yet.
		checkSprite.removeFromParentAndCleanup(true);
		cakeIndex = item.getTag() - 100;
		// Anchor and position 0,0 put the mark at the button's lower-left corner, in the button's
		// own coordinates.
		checkSprite.setAnchorPoint(0, 0);
		checkSprite.setPosition(0,0);
		item.addChild(checkSprite);
		okMenu.setVisible(true);
	}
	
	public void clickOK(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
		CCDirector.sharedDirector().pushScene(CCFadeTransition.transition(0.3f, ProcessLayer.scene()));
		GameSharedService.getInstance().setCurrentCake(chooseCake());
	}
	
	private CakeDO chooseCake() {
		CakeDO cake = new CakeDO();
		cake.setIndex(cakeIndex);
		
	 	int start  = 1; // 起始值
		int end = 4; // 图片数量
		String namePrefix;
		// Cake numbers map to image prefixes: 2 and 5 share one prefix, and 6 shares the default
		// prefix with 1 and any other value.
		if (cakeIndex == 2) {
			namePrefix = "gj_kmxf";
		} else if (cakeIndex == 3) {
			namePrefix = "gj_kmxw";
		} else if (cakeIndex == 4) {
			namePrefix = "gj_kmxx";
		} else if(cakeIndex == 5){
			namePrefix = "gj_kmxf";
		}else if(cakeIndex==6){
			namePrefix="gj_kmxy";
		} else {
			namePrefix = "gj_kmxy";
		}
		
		ArrayList<String> nameList = new ArrayList<String>();
		// Builds four names in display order; for example, cake 3 gives gj_kmxw1.png through
		// gj_kmxw4.png, which BakeLayer shows as indexes 0 to 3.
		for (int i = start; i <= end; i++) {
			nameList.add(namePrefix + i + ".png");
		}
		cake.setImageNameList(nameList);
		return cake;
	}
}
