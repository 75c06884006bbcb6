/*
 * Image menu item that also carries a SnackDO, so a menu callback receiving the item can read the
 * attached snack through getSnack. The factories load the image paths into sprites and build the
 * item. None of them set the snack, so it stays null until setSnack.
 */
package com.g6677.android.cn.sprite;

import com.g6677.android.cn.data.SnackDO;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class SnackSprite extends CCMenuItemImage {

	/**
	 * These item overloads return SnackSprite instances.
	 */
	public static SnackSprite item(String normalImage,String selectedImage,String disabledImage,CCNode node,String selector){
		return itemWithDisabled(normalImage, selectedImage, disabledImage, node, selector);
	}
	
	public static SnackSprite item(String normalImage,String selectedImage,CCNode node,String selector){
		return itemNormalSelected(normalImage, selectedImage, node, selector);
	}
	
	protected SnackSprite(CCSprite normal, CCSprite selected,
			CCSprite disabled, CCNode target, String selector) {
		super(normal, selected, disabled, target, selector);
	}
	
	public static SnackSprite itemNormalSelected(String normalImage,String selectedImage,CCNode target,String selector){
		return itemWithDisabled(normalImage, selectedImage, null, target, selector);
	}
	
	public static SnackSprite itemWithDisabled(String normalImage,String selectedImage,String disabledImage,CCNode target,String selector){
		// A null disabledImage leaves the item without a disabled sprite; the normal and selected
		// paths are always loaded.
		return new SnackSprite(CCSprite.sprite(normalImage), CCSprite.sprite(selectedImage), disabledImage==null?null:CCSprite.sprite(disabledImage), target, selector);
	}
	
	private SnackDO snack;

	public SnackDO getSnack() {
		return snack;
	}

	public void setSnack(SnackDO snack) {
		this.snack = snack;
	}
	
}
