/*
 * Full-screen backdrop layer: it scales itself by the fill factor computed for the target size,
 * then shows one image from the shared texture cache, centred within its own content size.
 */
package com.g6677.android.cn.layer;

import com.g6677.android.cn.GameConstants;
import com.g6677.android.cn.util.GameUtil;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class BackgroundLayer extends CCLayer {
	private CCSprite bgSprite;

	
	public CCSprite getBgSprite() {
		return bgSprite;
	}
	public void setBgSprite(CCSprite bgSprite) {
		this.bgSprite = bgSprite;
	}


	public BackgroundLayer(String filePath) {
		this.setIsTouchEnabled(true);
		
		// 缩放位图至全屏
		this.setScale(GameUtil.calculateFillScaleTimes(CGSize.make(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT)));
		
        // addImage returns the already cached texture when the same path was loaded before, so
        // screens that reuse one background share one texture.
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(filePath);
        
        bgSprite = CCSprite.sprite(texture); // # Sprite 用于在Layer层中显示
        bgSprite.setContentSize(texture.getContentSize());
		// Centring uses the layer's unscaled content size; the layer's own scale, set above, then
		// also applies to the sprite.
		bgSprite.setPosition(this.getContentSize().width / 2, this.getContentSize().height / 2); // 居中设置 layer 中心点
		
        this.addChild(bgSprite);
	}
}
