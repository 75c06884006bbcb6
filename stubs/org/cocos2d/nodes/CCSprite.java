/*
 * Stand-in for the cocos2d engine's sprite: a node that shows a texture, sized by it and placed
 * by its centre.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
	private CCTexture2D texture;

	public static CCSprite sprite(String filepath) {
		return new CCSprite(filepath);
	}

	public static CCSprite sprite(CCTexture2D texture) {
		return new CCSprite(texture);
	}

	public CCSprite(String filepath) {
		this(CCTextureCache.sharedTextureCache().addImage(filepath));
	}

	public CCSprite(CCTexture2D texture) {
		this.texture = texture;
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(texture.getContentSize());
	}

	/** Swaps the picture; the content size stays. */
	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
