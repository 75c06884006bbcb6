/*
 * Lazily created singleton that keeps state shared across the game: whether a mail is being sent,
 * a saved bitmap and the current cake. getInstance is synchronized, so concurrent first calls
 * still create only one instance, while the getters and setters are plain and unsynchronized.
 */
package com.g6677.android.cn;

import android.graphics.Bitmap;

import com.g6677.android.cn.data.CakeDO;

/**
 * 
 * Description: 保存共用变量，模拟Model
 *
 */
public class GameSharedService {

	private static GameSharedService INSTANCE = null;
	
	private boolean isSendingMail;
	
	private Bitmap savedImage;
	
	private CakeDO currentCake;

	public boolean isSendingMail() {
		return isSendingMail;
	}

	public void setSendingMail(boolean isSendingMail) {
		this.isSendingMail = isSendingMail;
	}

	public Bitmap getSavedImage() {
		return savedImage;
	}

	public void setSavedImage(Bitmap savedImage) {
		this.savedImage = savedImage;
	}

	public CakeDO getCurrentCake() {
		return currentCake;
	}

	public void setCurrentCake(CakeDO currentCake) {
		this.currentCake = currentCake;
	}

	private GameSharedService(){
	}

	public synchronized static GameSharedService getInstance(){
		
		if (INSTANCE == null) {
			INSTANCE = new GameSharedService();
		}
		return INSTANCE;
	}
	
}
