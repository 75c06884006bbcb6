/*
 * Stand-in for the cocos2d engine's animate: swaps the sprite's texture frame by frame.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCAction {
	private final CCAnimation animation;

	public static CCAnimate action(CCAnimation animation) {
		return new CCAnimate(animation);
	}

	protected CCAnimate(CCAnimation animation) {
		super(animation.delay() * animation.frames().size());
		this.animation = animation;
	}

	@Override
	protected void update(float t) {
		// When the animation ends, the sprite keeps its last frame here, while the engine's
		// animate restores the original frame by default.
		int n = animation.frames().size();
		((CCSprite) target).setTexture(animation.frames().get(Math.min(n - 1, (int) (t * n))));
	}
}
