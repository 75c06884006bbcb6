/*
 * Serializable bean that holds one name each for the skin colour, cloth, hair, front hair, bag,
 * shoes, front cloth, gloves, accessory and hair accessory, plus an integer stage. Every field is
 * a private value with a plain getter and setter and no checks. Strings therefore start null and
 * stage starts 0 until they are set, and callers must handle those defaults.
 */
package com.g6677.android.cn.data;

import java.io.Serializable;

public class GameInfoDO implements Serializable{

	/**
	 * Fixed at 1 so that stored instances stay readable after compatible field changes; changing
	 * it makes earlier serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 换装所需
	 */
	private String skinColorName;
	private String clothName;
	private String hairName;
	private String frontHairName;
	private String bagSpriteName;
	private String shoeSpriteName;
	
	/**
	 * The front cloth name is kept apart from the cloth name, as front hair is from hair, so the
	 * two can name different images.
	 */
	private String frontClothSpriteName;
	private String glovesSpriteName;
	private String accSpriteName;
	private String hairAccSpriteName;
	/**
	 * No range check, so any int, including negative ones, is kept as given.
	 */
	private int stage;

	
	public String getSkinColorName() {
		return skinColorName;
	}
	public void setSkinColorName(String skinColorName) {
		this.skinColorName = skinColorName;
	}
	public String getClothName() {
		return clothName;
	}
	public void setClothName(String clothName) {
		this.clothName = clothName;
	}
	public String getHairName() {
		return hairName;
	}
	public void setHairName(String hairName) {
		this.hairName = hairName;
	}
	public String getFrontHairName() {
		return frontHairName;
	}
	public void setFrontHairName(String frontHairName) {
		this.frontHairName = frontHairName;
	}
	public String getBagSpriteName() {
		return bagSpriteName;
	}
	public void setBagSpriteName(String bagSpriteName) {
		this.bagSpriteName = bagSpriteName;
	}
	public String getFrontClothSpriteName() {
		return frontClothSpriteName;
	}
	public void setFrontClothSpriteName(String frontClothSpriteName) {
		this.frontClothSpriteName = frontClothSpriteName;
	}
	public String getGlovesSpriteName() {
		return glovesSpriteName;
	}
	public void setGlovesSpriteName(String glovesSpriteName) {
		this.glovesSpriteName = glovesSpriteName;
	}
	public String getAccSpriteName() {
		return accSpriteName;
	}
	public void setAccSpriteName(String accSpriteName) {
		this.accSpriteName = accSpriteName;
	}
	public String getHairAccSpriteName() {
		return hairAccSpriteName;
	}
	public void setHairAccSpriteName(String hairAccSpriteName) {
		this.hairAccSpriteName = hairAccSpriteName;
	}
	public String getShoeSpriteName() {
		return shoeSpriteName;
	}
	public void setShoeSpriteName(String shoeSpriteName) {
		this.shoeSpriteName = shoeSpriteName;
	}
	public int getStage() {
		return stage;
	}
	public void setStage(int stage) {
		this.stage = stage;
	}
}
