package com.g6677.android.cn.data;

import java.util.ArrayList;

/**
 * 
 * 蛋糕制作游戏 : 蛋糕模型
 */
public class CakeDO {
	/**
	 * Texture names in bake order; BakeLayer reads entries 0 to 3, so the list needs at least
	 * four.
	 */
	ArrayList<String> iamgeNameList;
	
	private int index; 

	public ArrayList<String> getIamgeNameList() {
		return iamgeNameList;
	}

	public void setIamgeNameList(ArrayList<String> iamgeNameList) {
		this.iamgeNameList = iamgeNameList;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	
}
