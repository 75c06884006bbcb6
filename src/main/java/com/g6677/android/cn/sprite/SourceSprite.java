/*
 * Draggable tool sprite that is dropped onto a bowl sprite. A touch that begins inside it starts a
 * drag, and the sprite then follows the finger 20 units higher. It shows the moving texture over
 * the bowl area and the origin texture elsewhere, and reports each move to the delegate. A drop in
 * the bowl area shows the finish texture, sends didFinishUsingTool and unregisters the sprite so
 * it takes no more touches. Any other drop sends it back to its entry position with the origin
 * texture. startMoving links the began, moved and ended callbacks.
 */
package com.g6677.android.cn.sprite;

import android.view.MotionEvent;

import com.g6677.android.cn.R;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SourceSprite extends CCSprite implements CCTouchDelegateProtocol {

	/**
	 * Must be set before a drag moves or ends, since getBowlRect reads it.
	 */
	private CCSprite bowlSprite;
	private SourceSpriteDelegate delegate;
	private String originTextureName;
	private String movingTextureName;
	private String finishTextureName;
	/**
	 * Texture last applied during a drag; it is compared before swapping, so the texture is not
	 * reloaded on every move event.
	 */
	private String currentTextureName;
	private CGPoint originPosition;
	private boolean startMoving;

	public SourceSpriteDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(SourceSpriteDelegate delegate) {
		this.delegate = delegate;
	}

	public CCSprite getBowlSprite() {
		return bowlSprite;
	}

	public void setBowlSprite(CCSprite bowlSprite) {
		this.bowlSprite = bowlSprite;
	}

	public static SourceSprite sprite(String originImage, String movingImage,
			String finishImage) {
		return new SourceSprite(originImage, movingImage, finishImage);
	}

	public SourceSprite(String originImage, String movingImage, String finishImage) {
		super(originImage);
		this.originTextureName = originImage;
		this.movingTextureName = movingImage;
		this.finishTextureName = finishImage;
		this.currentTextureName = originImage;
	}

	private CGRect getRect() {
		return CGRect.make(0, 0, this.getContentSize().width, this
				.getContentSize().height);
	}

	/**
	 * The bowl hit area is the bowl's width centred on its x, starting 100 below its y and 100
	 * taller than the bowl. A bowl at (400, 300) sized 200x120 gives x from 300 to 500 and y from
	 * 200 to 420.
	 */
	private CGRect getBowlRect() {
		return CGRect.make(
				bowlSprite.getPosition().x - bowlSprite.getContentSize().width
						/ 2, bowlSprite.getPosition().y - 100,
				bowlSprite.getContentSize().width,
				bowlSprite.getContentSize().height + 100);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Swallowing is off, so touches this sprite claims still reach other targeted handlers.
		// The entry position saved next is where every drag returns.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, false);
		this.originPosition = getPosition();
	}

	@Override
	public void onExit() {
		super.onExit();
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		boolean flag = false;
		// The drag sound plays for every touch that reaches this handler, even one outside the
		// sprite.
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.drag_up);
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		CGPoint startLocation = convertToNodeSpace(location);
		// The touch is tested in the sprite's own node space against (0, 0, width, height), which
		// covers its bounds before any transform.
		if (CGRect.containsPoint(getRect(), startLocation)) {
			location = getParent().convertToNodeSpace(location);
			flag = true;
			startMoving = true;
			// The sprite moves 20 units above the touch in parent space; the same offset is kept
			// on each move.
			this.setPosition(location.x, location.y + 20);
		}
		return flag;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		boolean flag = false;
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		location = getParent().convertToNodeSpace(location);
		if (startMoving) {
			flag = true;
			// 进入碗的区域，更改图片
			boolean isChangeImage = false;
			if (CGRect.containsPoint(getBowlRect(), location)) {
				if (!currentTextureName.equals(movingTextureName)) {
					currentTextureName = movingTextureName;
					isChangeImage = true;
				}
				// The delegate is called on every move event inside the area, not only when the
				// drag crosses into it; the same holds outside.
				if (delegate != null) {
					delegate.didMoveToolInBowl(this);
				}
			} else {
				if (!currentTextureName.equals(originTextureName)) {
					currentTextureName = originTextureName;
					isChangeImage = true;
				}
				if (delegate != null) {
					delegate.didMoveToolOutOfBowl(this);
				}
			}
			if (isChangeImage) {
				this.setTexture(CCTextureCache.sharedTextureCache().addImage(
						currentTextureName));
			}
			this.setPosition(location.x, location.y + 20);
		}
		return flag;
	}
	
	/**
	 * Ends the tool's use outside any touch, with the same result as a drop in the bowl, including
	 * unregistering from touches.
	 */
	public void stopMoving(){
		startMoving = false;
		this.setPosition(originPosition);
		this.setTexture(CCTextureCache
				.sharedTextureCache().addImage(finishTextureName));
		if (delegate != null) {
			delegate.didFinishUsingTool(this);
		}
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean flag = false;
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		location = getParent().convertToNodeSpace(location);
		if (startMoving) {
			flag = true;
			startMoving = false;

			// The home position is restored before the bowl test; the test uses the drop point in
			// location, not the sprite's position, so it is unaffected.
			this.setPosition(originPosition);
			if (CGRect.containsPoint(getBowlRect(), location)) {
				this.setTexture(CCTextureCache
						.sharedTextureCache().addImage(finishTextureName));
				if (delegate != null) {
					delegate.didFinishUsingTool(this);
				}
				// After this the tool takes no touches until it leaves and re-enters the scene,
				// when onEnter registers it again.
				CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
			} else {
				this.setTexture(CCTextureCache.sharedTextureCache().addImage(originTextureName));
			}
		}
		return flag;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		// A cancelled drag goes home with the origin texture, as a drop outside the bowl does.
		if (startMoving) {
			startMoving = false;
			currentTextureName = originTextureName;
			this.setPosition(originPosition);
			this.setTexture(CCTextureCache.sharedTextureCache().addImage(originTextureName));
		}
		return false;
	}

}
