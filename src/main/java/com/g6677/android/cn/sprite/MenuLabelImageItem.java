/*
 * Builds image menu items that can carry a text label on top. The static factories load the image
 * paths into sprites for the CCMenuItemImage constructor. imageTextItem then makes a white Arial
 * label, centres it on the item, adds it as a child and keeps it in the label field so callers can
 * change it later.
 */
package com.g6677.android.cn.sprite;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

public class MenuLabelImageItem extends CCMenuItemImage {

	/**
	 * Declared to return CCMenuItemImage, but the object built is a MenuLabelImageItem, so a cast
	 * gives access to getLabel.
	 */
	public static CCMenuItemImage item(String normalImage,String selectedImage,String disabledImage,CCNode node,String selector){
		return itemWithDisabled(normalImage, selectedImage, disabledImage, node, selector);
	}
	
	private CCLabel label;
	public CCLabel getLabel() {
		return label;
	}
	public void setLabel(CCLabel label) {
		this.label = label;
	}
	protected MenuLabelImageItem(CCSprite normal, CCSprite selected,
			CCSprite disabled, CCNode target, String selector) {
		super(normal, selected, disabled, target, selector);
	}
	
	public static MenuLabelImageItem itemWithDisabled(String normalImage,String selectedImage,String disabledImage,CCNode target,String selector){
		// A null disabledImage gives no disabled sprite instead of loading a file.
		return new MenuLabelImageItem(CCSprite.sprite(normalImage), CCSprite.sprite(selectedImage), disabledImage==null?null:CCSprite.sprite(disabledImage), target, selector);
	}
	
	public static MenuLabelImageItem imageTextItem(String normalImage,String selectedImage,CCNode target,String selector,String title,float fontSize){
		MenuLabelImageItem item = itemWithDisabled(normalImage, selectedImage, null, target, selector);
		CCLabel label = CCLabel.makeLabel(title, "Arial", fontSize);
		label.setColor(ccColor3B.ccWHITE);
		// The centre is half the content size: a 200x80 image puts the label at (100, 40) in item
		// space.
		label.setPosition(item.getContentSize().width/2, item.getContentSize().height/2);
		item.addChild(label);
		item.setLabel(label);
		return item;
	}
	
	public static MenuLabelImageItem imageTextItem(String normalImage,String selectedImage,CCNode target,String selector,String title){
		return imageTextItem(normalImage,selectedImage,target,selector,title,25f);
	}
	
}
