/*
 * Holds a chosen cake: its selection number and the ordered image names that the bake screen swaps
 * through as baking goes on.
 */
package com.g6677.android.cn.data;

import java.util.ArrayList;

/**
 * 
 * 蛋糕制作游戏 : 蛋糕模型
 */
public class CakeDO {
	ArrayList<String> imageNameList;
	
	private int index; 

	public ArrayList<String> getImageNameList() {
		return imageNameList;
	}

	public void setImageNameList(ArrayList<String> imageNameList) {
		this.imageNameList = imageNameList;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	
}
