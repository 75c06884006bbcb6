/*
 * Stand-in for the cocos2d engine's actions: an action runs on its target over its duration,
 * stepped by the director's frame loop; update gets the part of the duration that has passed.
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	protected float duration;
	private float elapsed;
	private boolean firstStep;

	protected CCAction(float duration) {
		this.duration = duration;
	}

	public void start(CCNode target) {
		this.target = target;
		elapsed = 0;
		firstStep = true;
	}

	public void step(float dt) {
		elapsed = firstStep ? 0 : elapsed + dt;
		firstStep = false;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	public boolean isDone() {
		return !firstStep && elapsed >= duration;
	}

	protected void update(float t) {
	}
}
