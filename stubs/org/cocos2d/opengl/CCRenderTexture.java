/*
 * Stand-in for the cocos2d engine's render texture; nothing renders.
 */
package org.cocos2d.opengl;

import org.cocos2d.nodes.CCNode;

public class CCRenderTexture extends CCNode {
}
