/*
 * Stand-in for the cocos2d engine's scene graph node: children in z order, placement, and the
 * actions and schedules that the director's frame loop advances while the node runs. Nothing is
 * drawn.
 */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	private final LinkedHashMap<String, float[]> timers = new LinkedHashMap<String, float[]>();
	private CCNode parent;
	private int zOrder;
	private int tag = -1;
	private CGPoint position = CGPoint.ccp(0, 0);
	private CGPoint anchorPoint = CGPoint.ccp(0, 0);
	private CGSize contentSize = CGSize.make(0, 0);
	private float scale = 1;
	private boolean visible = true;
	private int opacity = 255;
	private boolean running;
	/** Sprites and items are placed by their anchor point; layers, scenes and menus are not. */
	protected boolean isRelativeAnchorPoint = true;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** Also takes a node that another parent still holds: it is then shown by both. */
	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) {
			i++;
		}
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
		if (running) {
			child.onEnter();
		}
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			if (running) {
				child.onExit();
			}
			if (cleanup) {
				child.stopAllActions();
				child.timers.clear();
			}
			if (child.parent == this) {
				child.parent = null;
			}
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.removeChild(this, cleanup);
		}
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void onEnter() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnter();
		}
		running = true;
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnterTransitionDidFinish();
		}
	}

	public void onExit() {
		running = false;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onExit();
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	/** Calls the public method of that name, with the time passed, each frame or interval. */
	public void schedule(String selector, float interval) {
		timers.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	/** One frame of the director's loop: this node's actions and schedules, then its children's. */
	void tick(float dt) {
		if (!running) {
			return;
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (actions.contains(action)) {
				action.step(dt);
				if (action.isDone()) {
					actions.remove(action);
				}
			}
		}
		for (String selector : new ArrayList<String>(timers.keySet())) {
			float[] timer = timers.get(selector);
			if (timer == null) {
				continue;
			}
			timer[1] += dt;
			if (timer[1] >= timer[0]) {
				float passed = timer[0] == 0 ? dt : timer[1];
				timer[1] = 0;
				call(this, selector, new Class<?>[] { float.class }, passed);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.tick(dt);
		}
	}

	/** Calls target's public method of that name, as the engine's selectors do. */
	public static void call(Object target, String selector, Class<?>[] types, Object... args) {
		try {
			Method m = target.getClass().getMethod(selector, types);
			m.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Parent space to this node's space, through position, anchor point and scale. */
	private CGPoint parentToNode(CGPoint p) {
		float ax = anchorPoint.x * contentSize.width, ay = anchorPoint.y * contentSize.height;
		float ox = isRelativeAnchorPoint ? 0 : ax, oy = isRelativeAnchorPoint ? 0 : ay;
		return CGPoint.ccp((p.x - position.x - ox) / scale + ax, (p.y - position.y - oy) / scale + ay);
	}

	public CGPoint convertToNodeSpace(CGPoint worldPoint) {
		CGPoint p = parent == null ? worldPoint : parent.convertToNodeSpace(worldPoint);
		return parentToNode(p);
	}

	public void convertToNodeSpace(float x, float y, CGPoint out) {
		CGPoint p = convertToNodeSpace(CGPoint.ccp(x, y));
		out.x = p.x;
		out.y = p.y;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public void setContentSize(float w, float h) {
		contentSize = CGSize.make(w, h);
	}

	public void setContentSize(CGSize size) {
		setContentSize(size.width, size.height);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setScale(float s) {
		scale = s;
	}

	public float getScale() {
		return scale;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}
}
