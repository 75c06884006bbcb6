/*
 * Shows the decorated cake on the table. Once the entry transition is done and a delay has passed,
 * it captures the screen into a bitmap kept in the shared service. It then offers buttons to save
 * that bitmap, mail it, go back to decorating, or restart from the menu. The bottom-fitted layer
 * holds the table, the cake and the save and mail buttons. A second top-fitted layer, added to the
 * scene itself, holds the back and restart buttons. Alerts and the mail request reach the activity
 * as handler messages.
 */
package com.g6677.android.cn.layer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.chartboost.sdk.ChartBoost;
import com.g6677.android.cn.CakeMakerActivity;
import com.g6677.android.cn.GameConstants;
import com.g6677.android.cn.GameSharedService;
import com.g6677.android.cn.R;
import com.g6677.android.cn.sprite.MenuLabelImageItem;
import com.g6677.android.cn.util.GameUtil;

import java.io.IOException;
import java.nio.IntBuffer;
import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCRenderTexture;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class EatLayer extends CCLayer {

	private CCSprite cakeSprite;
	private CCMenu processMenu;
	private CCMenu continueMenu;
	private CCRenderTexture scratchLayer;
	private CCSprite burnSprite;	
	private CCLayer buttonLayer;
	
	public static CCScene scene(CCSprite cakeSprite) {
		CCScene scene = CCScene.node();
		BackgroundLayer bgLayer = new BackgroundLayer("ui_bgt.png");
		EatLayer layer = new EatLayer(cakeSprite);
		scene.addChild(bgLayer);		
		scene.addChild(layer.buttonLayer);		
		scene.addChild(layer);

		return scene;
	}
	
	public EatLayer(CCSprite cakeSprite) {
		GameUtil.scaleLayerFitToBottom(this, CGSize.make(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT));
		
		CCSprite tableSprite = CCSprite.sprite("ui_zzt1.png");
		tableSprite.setPosition(160,tableSprite.getContentSize().height/2);
		addChild(tableSprite);
		
		this.cakeSprite = cakeSprite;
		// The cake keeps the position it had on the decorating layer, which uses the same table
		// placement and scaling, so it appears at the same spot.
		addChild(cakeSprite);
		
		buttonLayer = CCLayer.node();
		GameUtil.scaleLayerFitToTop(buttonLayer, CGSize.make(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT));
	}
	
	@Override
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();		
		// Reads pixels one second after the transition. The menus are added 0.3 seconds after that
		// capture, so they are not in the saved image.
		this.runAction(CCSequence.actions(CCDelayTime.action(1), CCCallFunc.action(this, "saveImage"), CCDelayTime.action(0.3f),
				CCCallFunc.action(this, "addProcessMenu")));
	}
		
	public void saveImage() {
		Bitmap bitmap = savePixels(0, 0, (int)CCDirector.sharedDirector().winSize().width, (int)CCDirector.sharedDirector().winSize().height, CCDirector.gl);
		GameSharedService.getInstance().setSavedImage(bitmap);
	}
	
	public Bitmap savePixels(int x, int y, int w, int h, GL10 gl){  
	    // b holds w * (y + h) ints because glReadPixels reads rows 0 through y + h; with y 0 this
	    // equals w * h.
	    int b[] = new int[w*(y+h)];  
	    int bt[] = new int[w*h];  
	    IntBuffer ib = IntBuffer.wrap(b);  
	    ib.position(0);  
	    gl.glReadPixels(x, 0, w, y+h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);  
	    for(int i=0, k=0; i<h; i++, k++) {//remember, that OpenGL bitmap is incompatible with Android bitmap  
	        for(int j=0; j<w; j++) {  
	            int pix=b[i*w+j];  
	            // Swaps bits 0-7 with bits 16-23 and keeps the rest. For example, 0xFF0000FF
	            // becomes 0xFFFF0000.
	            int pb=(pix>>16)&0xff;  
	            int pr=(pix<<16)&0x00ff0000;  
	            int pix1=(pix&0xff00ff00) | pr | pb;  
	            // Source row k is written to row h - k - 1, which flips the image vertically.
	            bt[(h-k-1)*w+j]=pix1;  
	        }  
	    }  
	    
	    return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
	}
	
	public void addProcessMenu() {
		MenuLabelImageItem saveItem = MenuLabelImageItem.imageTextItem("xc_ic-hd.png", "xc_ic1-hd.png", this, "saveImageAsFile", CCDirector.theApp.getString(R.string.BUTTON_SD_CARD), 14);
		saveItem.getLabel().setPosition(saveItem.getContentSize().width/2, 10);
		saveItem.getLabel().setColor(ccColor3B.ccBLACK);
		MenuLabelImageItem continueItem = MenuLabelImageItem.imageTextItem("ui_wx_btn.png", "ui_wx_btn1.png", this, "continuePlay", CCDirector.theApp.getString(R.string.BUTTON_RESTART), 16);
		MenuLabelImageItem backItem = MenuLabelImageItem.imageTextItem("ui_sd_btn.png", "ui_sd_btn1.png", this, "goBack", CCDirector.theApp.getString(R.string.BUTTON_BACK), 16);
		MenuLabelImageItem mailItem = MenuLabelImageItem.imageTextItem("mail_ic-hd.png", "mail_ic1-hd.png", this, "sendEmail", CCDirector.theApp.getString(R.string.BUTTON_MAIL), 14);
		mailItem.getLabel().setPosition(saveItem.getContentSize().width/2, 10);
		mailItem.getLabel().setColor(ccColor3B.ccBLACK);
		processMenu = CCMenu.menu(saveItem, mailItem);
		processMenu.setPosition(160, saveItem.getContentSize().height/2+10);
		processMenu.alignItemsHorizontally(120);
		addChild(processMenu);
		
		continueMenu = CCMenu.menu(backItem, continueItem);
		// 480 is the target height, so this row sits 60 points below the top plus half a button.
		continueMenu.setPosition(160, 480-continueItem.getContentSize().height/2-60);
		continueMenu.alignItemsHorizontally(80);
		buttonLayer.addChild(continueMenu);
	}
	
	public void goBack(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
		// Returns to the decorating scene that pushScene left underneath.
		CCDirector.sharedDirector().popScene();
	}
	
	public void continuePlay(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
		// replaceScene drops this scene. The interstitial is then shown through a runnable posted
		// to the activity's handler, not called directly.
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.3f,MenuLayer.scene(CCDirector.theApp)));
		GameUtil.setADHidden(true);
		Runnable r = new Runnable() {			
			@Override
			public void run() {
				ChartBoost _cb = ChartBoost.getSharedChartBoost(CCDirector.theApp);
				_cb.showInterstitial();				
			}
		};
		((CakeMakerActivity)CCDirector.theApp).handler.post(r);
	}
	
	public void saveImageAsFile(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.main_button);
		if (!GameUtil.isSdCardExists()) {
			showAlertWithText(CCDirector.sharedDirector().getActivity().getString(R.string.ALERT_SAVE_NO_SD_CARD));
		} else {
			// The date fields after the year are padded to two digits, so two times never give the
			// same name; getYear counts from 1900 and getMonth counts from 0.
			Date date = new Date();
			String fileName = String.format("%d%02d%02d%02d%02d%02d", date.getYear(), date.getMonth(), date.getDate(), date.getHours(),
					date.getMinutes(), date.getSeconds())  + "Princess.jpg";
			
			try {
				GameUtil.saveFile(GameSharedService.getInstance().getSavedImage(), fileName);
				showAlertWithText(CCDirector.sharedDirector().getActivity().getString(R.string.ALERT_SAVE_SUCCESS));
			} catch (IOException e) {
				showAlertWithText(CCDirector.sharedDirector().getActivity().getString(R.string.ALERT_SAVE_FAILED));
				e.printStackTrace();
			}
		}
	}
	
	public void sendEmail(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.main_button);
		if (!GameUtil.isSdCardExists()) {
			showAlertWithText(CCDirector.sharedDirector().getActivity().getString(R.string.ALERT_SAVE_NO_SD_CARD));
		} else {
			// The flag is set before writing the temporary file and cleared if writing fails. It
			// stays on only when the mail message is sent.
			GameSharedService.getInstance().setSendingMail(true);
			try {
				GameUtil.saveFile(GameSharedService.getInstance().getSavedImage(), GameConstants.TEMP_FILE_URL);
			} catch (IOException e) {
				GameSharedService.getInstance().setSendingMail(false);
				showAlertWithText(CCDirector.sharedDirector().getActivity().getString(R.string.ALERT_SAVE_FAILED));
				e.printStackTrace();
				return;
			}
			Message message = new Message();
			// Code 3 goes to the activity's handler without a payload. Alerts use code 2.
			message.what = 3;
			((CakeMakerActivity)CCDirector.theApp).handler.sendMessage(message);
		}		
	}
	
	/**
	 * Passes the text to the activity's handler with code 2 under the key alert, so this layer
	 * shows no dialog itself.
	 */
	public void showAlertWithText(String text) {
		Message message = new Message();
		message.what = 2;  
		Bundle bundle = new Bundle();                              
		bundle.putString("alert", text);
		message.setData(bundle);
		((CakeMakerActivity)CCDirector.theApp).handler.sendMessage(message);	
	}
}
