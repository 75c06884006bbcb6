/*
 * Image menu item that stores one extra string, bigImageName, alongside the usual normal, selected
 * and optional disabled images. The static factories load the given paths into sprites and call
 * the protected constructor. Nothing here reads bigImageName, so it stays null until
 * setBigImageName, and its use is up to the code that reads it.
 */
package com.g6677.android.cn.sprite;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class SubMenuItemImage extends CCMenuItemImage {

	/**
	 * These item overloads return SubMenuItemImage instances.
	 */
	public static SubMenuItemImage item(String normalImage,String selectedImage,String disabledImage,CCNode node,String selector){
		return itemWithDisabled(normalImage, selectedImage, disabledImage, node, selector);
	}
	
	public static SubMenuItemImage item(String normalImage,String selectedImage,CCNode node,String selector){
		return itemNormalSelected(normalImage, selectedImage, node, selector);
	}
	
	/**
	 * Package-private, so classes in this package can read or write it without the accessors.
	 */
	String bigImageName;

	public String getBigImageName() {
		return bigImageName;
	}

	public void setBigImageName(String bigImageName) {
		this.bigImageName = bigImageName;
	}

	public static SubMenuItemImage itemNormalSelected(String normalImage,String selectedImage,CCNode target,String selector){
		return itemWithDisabled(normalImage, selectedImage, null, target, selector);
	}
	
	public static SubMenuItemImage itemWithDisabled(String normalImage,String selectedImage,String disabledImage,CCNode target,String selector){
		return new SubMenuItemImage(CCSprite.sprite(normalImage), CCSprite.sprite(selectedImage), disabledImage==null?null:CCSprite.sprite(disabledImage), target, selector);
	}
	
	protected SubMenuItemImage(CCSprite normal, CCSprite selected,
			CCSprite disabled, CCNode target, String selector) {
		super(normal, selected, disabled, target, selector);
	}
	
}
