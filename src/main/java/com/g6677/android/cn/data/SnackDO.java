package com.g6677.android.cn.data;

import java.util.ArrayList;

/**
 * 
 * 蛋糕制作游戏 : 装饰模型
 */
public class SnackDO {
	/**
	 * Icon names shown in the popup, one for each entry of imageNameList.
	 */
	ArrayList<String> iconNameList;
	
	/**
	 * Image names stamped on the cake.
	 */
	ArrayList<String> imageNameList;

	public ArrayList<String> getIconNameList() {
		return iconNameList;
	}

	public void setIconNameList(ArrayList<String> iconNameList) {
		this.iconNameList = iconNameList;
	}

	public ArrayList<String> getImageNameList() {
		return imageNameList;
	}

	public void setImageNameList(ArrayList<String> imageNameList) {
		this.imageNameList = imageNameList;
	}
}
