/*
 * Stand-in for the cocos2d engine's image menu item: a normal, a selected and an optional
 * disabled picture, of which the one for its state shows.
 */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private CCSprite normalImage;
	private CCSprite selectedImage;

	public static CCMenuItemImage item(String normalImage, String selectedImage, CCNode target, String selector) {
		return new CCMenuItemImage(CCSprite.sprite(normalImage), CCSprite.sprite(selectedImage), null, target, selector);
	}

	protected CCMenuItemImage(CCSprite normal, CCSprite selected, CCSprite disabled, CCNode target, String selector) {
		super(target, selector);
		setNormalImage(normal);
		setSelectedImage(selected);
		if (disabled != null) {
			// The disabled picture stays hidden here even while the item is disabled, unlike the
			// engine, which shows it in place of the normal one then.
			addImage(disabled).setVisible(false);
		}
	}

	private CCSprite addImage(CCSprite image) {
		image.setAnchorPoint(0, 0);
		image.setPosition(0, 0);
		addChild(image, -1);
		return image;
	}

	public void setNormalImage(CCSprite image) {
		if (normalImage != null) {
			removeChild(normalImage, true);
		}
		normalImage = addImage(image);
		setContentSize(image.getContentSize());
		showState();
	}

	public void setSelectedImage(CCSprite image) {
		if (selectedImage != null) {
			removeChild(selectedImage, true);
		}
		selectedImage = addImage(image);
		showState();
	}

	public CCSprite getNormalImage() {
		return normalImage;
	}

	private void showState() {
		if (normalImage != null && selectedImage != null) {
			normalImage.setVisible(!isSelected());
			selectedImage.setVisible(isSelected());
		}
	}

	@Override
	public void selected() {
		super.selected();
		showState();
	}

	@Override
	public void unselected() {
		super.unselected();
		showState();
	}
}
