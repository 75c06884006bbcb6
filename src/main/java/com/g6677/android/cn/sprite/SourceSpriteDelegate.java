/*
 * Receives a SourceSprite's drag reports: moves in or out of the bowl, and finishing.
 */
package com.g6677.android.cn.sprite;

public interface SourceSpriteDelegate {
	void didMoveToolInBowl(SourceSprite sprite);
	void didMoveToolOutOfBowl(SourceSprite sprite);
	void didFinishUsingTool(SourceSprite sprite);
}
