/*
 * Stand-in for the cocos2d engine's call: calls the target's public method of that name, with no
 * arguments.
 */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
	private final Object callTarget;
	private final String selector;

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	protected CCCallFunc(Object target, String selector) {
		super(0);
		callTarget = target;
		this.selector = selector;
	}

	@Override
	protected void update(float t) {
		CCNode.call(callTarget, selector, new Class<?>[0]);
	}
}
