/*
 * Sprite that, while on stage, takes every touch for itself. onEnter registers it at priority 0
 * with swallowing on. Each touch callback returns true without checking where the touch lands, so
 * handlers after it never see the touch. onExit removes the registration, which ends the blocking.
 */
package com.g6677.android.cn.sprite;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class PopupSprite extends CCSprite implements CCTouchDelegateProtocol {

	public static PopupSprite sprite(String filePath){
		return popupSprite(filePath);
	}
	
	public static PopupSprite popupSprite(String filepath){
		return new PopupSprite(filepath);
	}
	
	public PopupSprite(String filePath) {
		super(filePath);
	}
	@Override
	public void onEnter() {
		super.onEnter();
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
	}
	@Override
	public void onExit() {
		super.onExit();
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		//接受并吞掉事件
		return true;
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return true;
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return true;
	}
	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		return true;
	}

}
