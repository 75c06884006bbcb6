/*
 * Stand-in for the cocos2d engine's text label: it keeps its text, font and colour; nothing is
 * drawn.
 */
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private final String text;
	private final String fontName;
	private final float fontSize;
	private ccColor3B color = ccColor3B.ccWHITE;

	public static CCLabel makeLabel(String text, String fontName, float fontSize) {
		return new CCLabel(text, fontName, fontSize);
	}

	protected CCLabel(String text, String fontName, float fontSize) {
		this.text = text;
		this.fontName = fontName;
		this.fontSize = fontSize;
		setAnchorPoint(0.5f, 0.5f);
	}

	public String getString() {
		return text;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
