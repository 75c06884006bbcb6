/*
 * Stand-in for the cocos2d engine's coloured layer: it takes its colour's opacity; nothing is drawn.
 */
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	public static CCColorLayer node(ccColor4B color) {
		return new CCColorLayer(color);
	}

	protected CCColorLayer(ccColor4B color) {
		setOpacity(color.a);
	}
}
