/*
 * Menu that registers with the touch dispatcher at a priority the caller sets, swallowing the
 * touches it claims.
 */
package com.g6677.android.cn.sprite;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;

public class PriorityMenu extends CCMenu {

	public static PriorityMenu menu(CCMenuItem... items){
		return priorityMenu(items);
	}
	
	private int priority;
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	@Override
	protected void registerWithTouchDispatcher() {
		// priority is read only here, so set it before the menu registers; later changes do not
		// move an existing registration. It defaults to 0.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, priority, true);
	}
	
	public static PriorityMenu priorityMenu(CCMenuItem... items) {
        return new PriorityMenu(items);
    }
	
	protected PriorityMenu(CCMenuItem... items) {	
		super(items);
	}

}
