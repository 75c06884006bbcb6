/*
 * Stand-in for the cocos2d engine's menu: a layer of items that it lays out about its position.
 * While it runs it is a swallowing targeted touch delegate: a touch that begins and ends on a
 * visible, enabled item of a visible menu activates that item.
 */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	protected CCMenu(CCMenuItem... items) {
		CGSize s = CCDirector.sharedDirector().winSize();
		setPosition(s.width / 2, s.height / 2);
		for (int i = 0; i < items.length; i++) {
			addChild(items[i], i);
		}
		setIsTouchEnabled(true);
	}

	@Override
	protected void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -128, true);
	}

	public void alignItemsVertically() {
		float padding = 5, height = -padding;
		for (CCNode item : getChildren()) {
			height += item.getContentSize().height * item.getScale() + padding;
		}
		float y = height / 2;
		for (CCNode item : getChildren()) {
			float h = item.getContentSize().height * item.getScale();
			item.setPosition(0, y - h / 2);
			y -= h + padding;
		}
	}

	public void alignItemsHorizontally(float padding) {
		float width = -padding;
		for (CCNode item : getChildren()) {
			width += item.getContentSize().width * item.getScale() + padding;
		}
		float x = -width / 2;
		for (CCNode item : getChildren()) {
			float w = item.getContentSize().width * item.getScale();
			item.setPosition(x + w / 2, 0);
			x += w + padding;
		}
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (CCNode node : getChildren()) {
			if (node instanceof CCMenuItem && node.getVisible() && ((CCMenuItem) node).isEnabled()) {
				CGPoint local = node.convertToNodeSpace(p);
				CGSize s = node.getContentSize();
				if (CGRect.containsPoint(CGRect.make(0, 0, s.width, s.height), local)) {
					return (CCMenuItem) node;
				}
			}
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selectedItem = getVisible() ? itemForTouch(event) : null;
		if (selectedItem != null) {
			selectedItem.selected();
		}
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CCMenuItem item = itemForTouch(event);
		if (item != selectedItem) {
			if (selectedItem != null) {
				selectedItem.unselected();
			}
			selectedItem = item;
			if (item != null) {
				item.selected();
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = selectedItem;
		selectedItem = null;
		if (item != null) {
			item.unselected();
			// Activation here also needs the touch to end over that same item; the engine
			// activates the tracked item on touch end without testing the end point again.
			if (item == itemForTouch(event)) {
				item.activate();
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		if (selectedItem != null) {
			selectedItem.unselected();
			selectedItem = null;
		}
		return true;
	}
}
