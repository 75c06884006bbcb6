/*
 * Static helpers for a cocos2d game on Android. They scale and place CCLayer nodes against the
 * director's display size, save bitmaps as JPEG under an album folder on external storage, and
 * show or hide the ad area. Each layer placement method gets a uniform scale from
 * calculateFitScaleTimes or calculateFillScaleTimes, then sets anchor, scale and position. Ad
 * visibility is changed either directly on an activity's view or by posting a message to the
 * running activity's handler.
 */
package com.g6677.android.cn.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.g6677.android.cn.CakeMakerActivity;
import com.g6677.android.cn.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class GameUtil {

	/**
	 * Built once when the class loads, and ends in a slash so saveFile can append a bare file
	 * name.
	 */
	public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/MakeCakes/";
	
	
	
	/**
	 * INVISIBLE hides the ad layout but keeps its space in the parent, unlike GONE.
	 */
	public static void setAdsViewHidden(Activity activity, boolean hidden){
		RelativeLayout adsParentLayout = (RelativeLayout)activity.findViewById(R.id.adParentLayout);
		
		if(hidden){
			adsParentLayout.setVisibility(View.INVISIBLE);
		}
		
		else{
			adsParentLayout.setVisibility(View.VISIBLE);
		}
	}
	
    /**
     * Fits the width first and switches to fitting the height if that leaves the result too short,
     * so the aspect ratio is kept and the result covers size. Example: a 200x100 texture in
     * 300x300 gives h 150, which is under 300, so the result is 600x300.
     */
    public static CGSize getImageSizeInSize(CCTexture2D tex, CGSize size)
    {	
    	float w = size.width , h = tex.getHeight()*size.width/tex.getWidth();
    	if(h < size.height){
    		h = size.height;
    		w = tex.getWidth()*size.height/tex.getHeight();
    	}
    	
    	return CGSize.make(w, h);
    }
    
    /**
     * The anchor is set to bottom centre but the position is left unchanged, so the caller decides
     * where that anchor sits.
     */
    public static void scaleLayerFillToBottom(CCLayer layer, CGSize size){
    	layer.setAnchorPoint(0.5f, 0);
    	
    	float scaleSize = calculateFillScaleTimes(size);  	
    	layer.setScale(scaleSize);
    }
    
    public static void scaleLayerFitToTop(CCLayer layer, CGSize size){
    	CGSize winSize = CCDirector.sharedDirector().displaySize();
    	
    	layer.setAnchorPoint(0,0);
    	
    	float scaleSize = calculateFitScaleTimes(size);  	
    	layer.setScale(scaleSize);
    	// Centres horizontally and puts the top edge at the screen top. Example: an 800x480
    	// display with a 400x400 size and scale 1.2 gives x = 400 - 240 = 160 and y = 0.
    	layer.setPosition(winSize.width/2 - size.width*scaleSize/2, winSize.height - size.height*scaleSize);
    }    
    
    public static void scaleLayerFitToBottom(CCLayer layer, CGSize size){
    	CGSize winSize = CCDirector.sharedDirector().displaySize();
    	
    	layer.setAnchorPoint(0,0);
    	
    	float scaleSize = calculateFitScaleTimes(size);  	
    	layer.setScale(scaleSize);
    	layer.setPosition(winSize.width/2 - size.width*scaleSize/2, 0);
    }

    /**
     * Takes the larger of the width and height ratios so the scaled size covers the whole display.
     * For 800x480 against 400x400 the ratios are 2 and 1.2, so it returns 2.
     */
    public static float calculateFillScaleTimes(CGSize size){
    	float scaleSize = 1.0f;
    	CGSize winSize = CCDirector.sharedDirector().displaySize();
    	
    	if(winSize.width/size.width>winSize.height/size.height){
    		scaleSize = winSize.width/size.width;
    	}
    	else{
    		scaleSize = winSize.height/size.height;
    	}
    	
    	return scaleSize;
    }
    
    /**
     * Takes the smaller ratio so the whole size fits on screen. The same 800x480 and 400x400 case
     * returns 1.2.
     */
    public static float calculateFitScaleTimes(CGSize size){
    	float scaleSize = 1.0f;
    	CGSize winSize = CCDirector.sharedDirector().displaySize();
    	
    	if(winSize.width/size.width<winSize.height/size.height){
    		scaleSize = winSize.width/size.width;
    	}
    	else{
    		scaleSize = winSize.height/size.height;
    	}
    	
    	return scaleSize;
    }
    
    public static void scaleLayerToRightTop(CCLayer layer, CGSize size){
    	CGSize winSize = CCDirector.sharedDirector().displaySize();
    	
    	layer.setAnchorPoint(0,0);
    	
    	float scaleSize = calculateFitScaleTimes(size);  	
    	layer.setScale(scaleSize);
    	layer.setPosition(winSize.width - size.width*scaleSize, winSize.height - size.height*scaleSize);
    }
    
    public static void scaleLayerToRightbottom(CCLayer layer, CGSize size){
    	CGSize winSize = CCDirector.sharedDirector().displaySize();
    	
    	layer.setAnchorPoint(0,0);
    	
    	float scaleSize = calculateFitScaleTimes(size);  	
    	layer.setScale(scaleSize);
    	layer.setPosition(winSize.width - size.width*scaleSize, 0);
    }
    
    public static void scaleLayerToLeftTop(CCLayer layer, CGSize size){
    	CGSize winSize = CCDirector.sharedDirector().displaySize();
    	
    	layer.setAnchorPoint(0,0);
    	
    	float scaleSize = calculateFitScaleTimes(size);  	
    	layer.setScale(scaleSize);
    	layer.setPosition(0, winSize.height - size.height*scaleSize);    	
    }
    
    public static void scaleLayerToLeftbottom(CCLayer layer, CGSize size){  	
    	// With the anchor at the origin, position (0,0) does not depend on the scale, so setting
    	// the scale afterwards is fine.
    	layer.setAnchorPoint(0,0);
    	
    	layer.setPosition(0, 0);  	
    	layer.setScale(calculateFitScaleTimes(size));      		
    }
    
    public static boolean directoryOrFileExists(String path)
	{
		File f = new File(path);
		return f.exists();
	}
    
    public static boolean isSdCardExists(){
    	return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    
    /**
     * Writes the bitmap as JPEG at quality 80, replacing any existing file of that name. The
     * stream is closed in finally even if compress throws, and errors from creating or opening the
     * file reach the caller as IOException.
     */
    public static void saveFile(Bitmap bm, String strFileName) throws IOException
	{
		File pictureFileDir = new File(ALBUM_PATH);
		if (!pictureFileDir.exists()) {
			try {
				pictureFileDir.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File myCaptureFile = new File(ALBUM_PATH + strFileName);
		myCaptureFile.createNewFile();
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		try {
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} finally {
			bos.close();
		}
	}
    
    public static void setADHidden(boolean isHidden)
	{
		Message message = new Message();
		if(isHidden){
			// The what value is 1 when hiding and 4 when showing.
			message.what = 1;
		}
		
		else{
			message.what = 4;			
		}
		
		// Nothing is sent while no app is set; a non-null app is cast to CakeMakerActivity.
		if(CCDirector.theApp != null)
			((CakeMakerActivity)CCDirector.theApp).handler.sendMessage(message);
	}

}
