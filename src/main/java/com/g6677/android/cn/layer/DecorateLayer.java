/*
 * Builds the cake-decorating screen. A table and the current cake sit on this bottom-fitted layer.
 * A separately top-fitted layer holds a sliding row of ten buttons and two arrows. Pressing a
 * button fills one shared popup with a grid of choices. Picking a choice either stores a topping
 * image name or swaps the cake's texture, and then closes the popup. While a topping name is
 * stored, each touch that ends inside the cake adds that image as a child of the cake. The next
 * button pushes the eating scene and hands it the decorated cake sprite.
 */
package com.g6677.android.cn.layer;

import android.view.MotionEvent;

import com.g6677.android.cn.GameConstants;
import com.g6677.android.cn.GameSharedService;
import com.g6677.android.cn.R;
import com.g6677.android.cn.data.CakeDO;
import com.g6677.android.cn.data.SnackDO;
import com.g6677.android.cn.sprite.PopupSprite;
import com.g6677.android.cn.sprite.PriorityMenu;
import com.g6677.android.cn.sprite.SnackSprite;
import com.g6677.android.cn.sprite.SubMenuItemImage;
import com.g6677.android.cn.util.GameUtil;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.util.PoolHolder;
import org.cocos2d.utils.pool.OneClassPool;

public class DecorateLayer extends CCLayer {

	/**
	 * One popup is shared by both choice grids. It is removed and added again each time a grid
	 * opens, and removed on close. The close menu stays on it as a lasting child.
	 */
	private PopupSprite subMenuBgSprite;
	private ArrayList<CCMenuItemImage> snackList;
	private CCLayer snackParentLayer;
	private CCLayer snackLayer;	
	private CCSprite cakeSprite;	
	/**
	 * Holds the placed-image name of the last topping picked. It is null until one is picked, and
	 * while it is null, touches on the cake add nothing.
	 */
	private String selectedImageName;
	/**
	 * Marks the close menu so that closeSubMenu can strip the grid menus from the popup but keep
	 * this one.
	 */
	private final int CLOSE_MENU_TAG = 1025;
	/**
	 * Scroll page of the topping row. It starts at 0, moveLeft adds one and moveRight subtracts
	 * one, and the layer sits at page * 320 on x.
	 */
	private int page;
	private CCMenuItemImage leftItem;
	private CCMenuItemImage rightItem;	
		
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		BackgroundLayer bgLayer = new BackgroundLayer("ui_bgt.png");
		DecorateLayer layer = new DecorateLayer();
		
		scene.addChild(bgLayer);	
		// The topping layer is added to the scene itself, not to this layer, so it keeps its own
		// top-fitted scaling. It is placed between the background and this layer.
		scene.addChild(layer.snackParentLayer);
		scene.addChild(layer);
		return scene;
	}
	
	public DecorateLayer() {
		setIsTouchEnabled(true);
		
		GameUtil.scaleLayerFitToBottom(this, CGSize.make(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT));
		
		CCSprite tableSprite = CCSprite.sprite("ui_zzt1.png");
		tableSprite.setPosition(160,tableSprite.getContentSize().height/2);
		addChild(tableSprite);
		
		CakeDO curCake = GameSharedService.getInstance().getCurrentCake();
		cakeSprite = CCSprite.sprite("mx_d" + curCake.getIndex() + ".png");
		cakeSprite.setPosition(tableSprite.getPosition().x, tableSprite.getPosition().y+80);
		addChild(cakeSprite);
		
		snackParentLayer = CCColorLayer.node(ccColor4B.ccc4(50, 50, 50, 0));
		snackLayer = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 0));
		GameUtil.scaleLayerFitToTop(snackParentLayer, CGSize.make(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT));
		snackLayer.setContentSize(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT);
		snackParentLayer.addChild(snackLayer);
		
		initSnackList();		
		// initSnackList builds exactly ten items: the cake-shape button and nine toppings.
		PriorityMenu snackMenu = PriorityMenu.menu(snackList.get(0), snackList.get(1), snackList.get(2), snackList.get(3), snackList.get(4), snackList.get(5), snackList.get(6),
				snackList.get(7), snackList.get(8), snackList.get(9));
		snackMenu.alignItemsHorizontally(30);
		snackMenu.setPriority(1);
		// Sums the widths of all ten items plus the nine 30-point gaps that alignItemsHorizontally
		// leaves. For example, ten items 60 wide give 600 + 270 = 870, so the menu is centred at x
		// 460 and its left edge falls 25 points in.
		float menuLength = 0;
		for (int i=0; i<=9; i++) {
			menuLength += snackList.get(i).getContentSize().width;
			if (i < 9) {
				menuLength += 30;
			}
		}
		snackMenu.setPosition(menuLength / 2 + 25,  snackLayer.getContentSize().height - (snackList.get(0).getContentSize().height/2) -40);		
		snackLayer.addChild(snackMenu);
		
		leftItem = CCMenuItemImage.item("ui_zan.png", "ui_zan.png", this, "moveLeft");
		rightItem = CCMenuItemImage.item("ui_yan.png", "ui_yan.png", this, "moveRight");
		PriorityMenu moveMenu = PriorityMenu.menu(leftItem, rightItem);
		moveMenu.alignItemsHorizontally(150);
		moveMenu.setPriority(1);
		moveMenu.setPosition(tableSprite.getPosition().x, 325);
		snackParentLayer.addChild(moveMenu);
		
		subMenuBgSprite = PopupSprite.sprite("sl_xzk.png");
		subMenuBgSprite.setPosition(160, 240);				
		
		CCMenuItemImage closeItem = CCMenuItemImage.item("sl_tcbtn.png", "sl_tcbtn1.png", this, "closeSubMenu");
		PriorityMenu closeMenu = PriorityMenu.menu(closeItem);
		closeMenu.setPriority(-1);
		closeMenu.setPosition(subMenuBgSprite.getContentSize().width - 30, subMenuBgSprite.getContentSize().height - 90);	
		closeMenu.setTag(CLOSE_MENU_TAG);
		subMenuBgSprite.addChild(closeMenu);
		
		CCMenuItemImage nextItem = CCMenuItemImage.item("ui_okt.png", "ui_okt1.png", this, "next");
		CCMenu nextMenu = CCMenu.menu(nextItem);
		nextMenu.setPosition(320-nextItem.getContentSize().width/2-10,nextItem.getContentSize().height/2+10);
		addChild(nextMenu);
		
		// page is still 0 here, so the left arrow starts hidden and only the right arrow shows.
		checkShowLeftRight(page);
	}
	
	public void next(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
		// The live cake sprite, with every topping added as its child, goes to the eating scene.
		// pushScene keeps this scene underneath so that popScene can return to it.
		CCDirector.sharedDirector().pushScene(CCFadeTransition.transition(0.3f,EatLayer.scene(cakeSprite)));
	}
	
	public void closeSubMenu(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.main_button);
		// Nodes are collected first and removed afterwards, so the child list is not changed while
		// it is being iterated.
		ArrayList<CCNode> removeList = new ArrayList<CCNode>();
		for (CCNode node : subMenuBgSprite.getChildren()) {
			if (node.getTag() != this.CLOSE_MENU_TAG) {
				removeList.add(node);
			}
		}
		for (CCNode node : removeList) {
			node.removeFromParentAndCleanup(true);
		}
		subMenuBgSprite.removeFromParentAndCleanup(true);
		// Turns the topping layer's touches back on after showSnacks turned them off. Both pick
		// handlers call this with a null sender, which is not used.
		snackLayer.setIsTouchEnabled(true);
	}
	
	public void moveLeft(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.main_button);
		page++;
		checkShowLeftRight(page);
		// Slides to one screen width per page. For example, page -1 moves the layer to x -320, and
		// returning to page 0 moves it back to x 0.
		snackLayer.runAction(CCMoveTo.action(0.3f, CGPoint.ccp(page * 320,snackLayer.getPosition().y)));
	}
	
	public void moveRight(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.main_button);
		page--;
		checkShowLeftRight(page);
		snackLayer.runAction(CCMoveTo.action(0.3f, CGPoint.ccp(page * 320,snackLayer.getPosition().y)));
	}
	
	/**
	 * At page 0 or above only the right arrow shows. At -2 or below only the left arrow shows, and
	 * in between both show. While only the arrows change page, this keeps it between -2 and 0.
	 */
	private void checkShowLeftRight(int page) {
		if (page >= 0) {
			leftItem.setVisible(false);
			rightItem.setVisible(true);
		} else if (page <= -2) {
			leftItem.setVisible(true);
			rightItem.setVisible(false);
		} else {
			leftItem.setVisible(true);
			rightItem.setVisible(true);
		}
	}
	
	private void initSnackList() {
		// Item 0 opens the cake-shape grid, and items 1 to 9 open topping grids.
		snackList = new ArrayList<CCMenuItemImage>();
		
		CCMenuItemImage cakeShapeSprite = CCMenuItemImage.item("xz_mxt.png", "xz_mxt1.png", this, "showCakeShapes");
		snackList.add(cakeShapeSprite);
		snackList.add(createSnackSpriteByPrefixes("sl_nyh1_d", "zl_nyh1_d", "xz_nyh1.png", "xz_nyh1_1.png"));
		snackList.add(createSnackSpriteByPrefixes("sl_nyh2_d", "zl_nyh2_d", "xz_nyh2.png", "xz_nyh2_1.png"));
		snackList.add(createSnackSpriteByPrefixes("sl_nyh3_d", "zl_nyh3_d", "xz_nyh3.png", "xz_nyh3_1.png"));
		snackList.add(createSnackSpriteByPrefixes("sl_nyh4_d", "zl_nyh4_d", "xz_nyh4.png", "xz_nyh4_1.png"));
		snackList.add(createSnackSpriteByPrefixes("sl_qkl", "zl_qk", "xz_qkl.png", "xz_qkl1.png"));
		snackList.add(createSnackSpriteByPrefixes("sl_cdt", "zl_cdt", "xz_cdt.png", "xz_cdt1.png"));
		snackList.add(createSnackSpriteByPrefixes("sl_sgt", "zl_sgt", "xz_sgt.png", "xz_sgt1.png"));
		snackList.add(createSnackSpriteByPrefixes("sl_tgt", "zl_tgt", "xz_tgt.png", "xz_tgt1.png"));
		snackList.add(createSnackSpriteByPrefixes("sl_lzt", "zl_lzt", "xz_lzt.png", "xz_lzt1.png"));
	}
	
	/**
	 * Each topping gets nine icon names and nine matching placed-image names, numbered 1 to 9 and
	 * ending in .png. For example, prefix sl_qkl gives sl_qkl1.png through sl_qkl9.png.
	 */
	private SnackSprite createSnackSpriteByPrefixes(String iconPrefix, String imagePrefix, String normalName, String selectedName) {
		SnackDO snack = new SnackDO();
		ArrayList<String> iconList = new ArrayList<String>();
		ArrayList<String> imageList = new ArrayList<String>();
		for (int i=1; i<=9; i++) {
			iconList.add(iconPrefix + i + ".png");
			imageList.add(imagePrefix + i + ".png");
		}
		snack.setIconNameList(iconList);
		snack.setImageNameList(imageList);
		SnackSprite sprite = SnackSprite.item(normalName, selectedName, this, "showSnacks");
		sprite.setSnack(snack);
		return sprite;
	}
	
	public void showSnacks(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.main_button);
		// Removing the popup first avoids adding it twice when another grid is already showing.
		subMenuBgSprite.removeFromParentAndCleanup(true);
		// The cast holds because only the buttons made in createSnackSpriteByPrefixes call this
		// method.
		SnackSprite item = (SnackSprite)sender;
		addChild(subMenuBgSprite, 1);
		ArrayList<CCMenuItemImage> items = new ArrayList<CCMenuItemImage>();
		// Nine entries, matching the nine names per list made in createSnackSpriteByPrefixes.
		for (int i=0; i<9; i++) {
			String imageName = item.getSnack().getImageNameList().get(i);
			String iconName = item.getSnack().getIconNameList().get(i);
			// The icon serves as both the normal and the selected image. The image that is placed
			// on the cake is kept on the item.
			SubMenuItemImage imageItem = SubMenuItemImage.item(iconName, iconName, this, "clickSubMenuItem");
			items.add(imageItem);
			imageItem.setBigImageName(imageName);
		}
		createMenuWithSubMenuItems(items);
		// Keeps the topping row from taking touches while the popup is open.
		snackLayer.setIsTouchEnabled(false);
	}
	
	/**
	 * Lays items out in rows of three. The first row sits 80 points above the popup's centre and
	 * each later row 120 points lower. With seven shapes, count is 7 / 3 + 1 = 3 and rows 0 and 1
	 * hold items 0 to 5. Because 7 % 3 == 1, row 2 holds only item 6. An empty list gives count 0
	 * and adds no rows.
	 */
	private void createMenuWithSubMenuItems(ArrayList<CCMenuItemImage> items) {
		int count = 0;
		if (items.size() % 3 == 0) {
			count = items.size() / 3;
		} else {
			count = items.size() / 3 + 1;
		}
		
		for (int i=0; i<count; i++) {
			PriorityMenu menu = null;
			if (i < count - 1) {
				menu = PriorityMenu.menu(items.get(i * 3), items.get(i * 3 + 1), items.get(i * 3 + 2));
			} else {
				if (items.size() % 3 == 1) {
					menu = PriorityMenu.menu(items.get(i * 3));
				} else if (items.size() % 3 == 2) {
					menu = PriorityMenu.menu(items.get(i * 3), items.get(i * 3 + 1));
				} else {
					menu = PriorityMenu.menu(items.get(i * 3), items.get(i * 3 + 1), items.get(i * 3 + 2));
				}
			}
			menu.setPriority(-1);
			menu.setPosition(subMenuBgSprite.getContentSize().width / 2, subMenuBgSprite.getContentSize().height / 2 + 80 - 120 * i);
				menu.alignItemsHorizontally(20);
			subMenuBgSprite.addChild(menu);
		}
	}
	
	public void clickSubMenuItem(Object sender) {
		SubMenuItemImage item = (SubMenuItemImage)sender;
		// Stores the name for later touches on the cake, then closes the popup along the same path
		// as the close button.
		selectedImageName = item.getBigImageName();
		closeSubMenu(null);
	}
	
	public void showCakeShapes(Object sender) {
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.main_button);
		subMenuBgSprite.removeFromParentAndCleanup(true);
		addChild(subMenuBgSprite, 1);
		ArrayList<CCMenuItemImage> items = new ArrayList<CCMenuItemImage>();
		// Shapes are numbered 1 to 7. Each tag is the number plus 500 so that chooseCakeType can
		// recover it.
		for (int i=1; i<=7; i++) {
			String iconName = "sl_mx" + i + ".png";
			CCMenuItemImage imageItem = CCMenuItemImage.item(iconName, iconName, this, "chooseCakeType");
			imageItem.setTag(i+500);
			items.add(imageItem);
		}
		createMenuWithSubMenuItems(items);
	}
	
	public void chooseCakeType(Object sender) {
		CCMenuItemImage item = (CCMenuItemImage)sender;
		// For example, tag 503 gives index 3 and the lmx_d prefix. Index 1, or any value outside 2
		// to 7, falls back to the plain mx_d cake. The current cake's index is always appended.
		int index = item.getTag() - 500;
		
		CakeDO curCake = GameSharedService.getInstance().getCurrentCake();
		String cakeName = "";
		if (index == 2) {
			cakeName = "fhmx_d" + curCake.getIndex() + ".png";
		} else if (index == 3) {
			cakeName = "lmx_d" + curCake.getIndex() + ".png";
		} else if (index == 4) {
			cakeName = "csmx_d" + curCake.getIndex() + ".png";
		} else if (index == 5) {
			cakeName = "lvmx_d" + curCake.getIndex() + ".png";
		} else if (index == 6) {
			cakeName = "hmx_d" + curCake.getIndex() + ".png";
		} else if (index == 7) {
			cakeName = "qklmx_d" + curCake.getIndex() + ".png";
		} else {
			cakeName = "mx_d" + curCake.getIndex() + ".png";
		}
		// Only the texture changes, so toppings already added as children of the cake stay on it.
		cakeSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(cakeName));
		closeSubMenu(null);
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		PoolHolder poolHolder = PoolHolder.getInstance();
		OneClassPool<CGPoint> ccpPool = poolHolder.getCGPointPool();
		
		CGPoint point = ccpPool.get();
		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		// Converts the touch from screen to GL coordinates and then into the cake's own space. The
		// test becomes a plain rectangle from the origin to the content size.
		cakeSprite.convertToNodeSpace(touchPoint.x, touchPoint.y, point);
		
		CGRect rect = CGRect.make(0, 0, cakeSprite.getContentSize().width, cakeSprite.getContentSize().height);
		boolean eat = false;
		if (CGRect.containsPoint(rect, point)) {
			if (selectedImageName != null) {
				CCSprite sprite = CCSprite.sprite(selectedImageName);
				// The point is in the cake's local space, so the topping moves and scales with the
				// cake, also after the cake is handed to the eating scene.
				sprite.setPosition(point);
				cakeSprite.addChild(sprite);
				SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
				eat = true;
			}
		}
		
		// Touches outside the cake, or made before any topping is picked, go to the base layer's
		// handling.
		if (eat) {
			return true;
		} else {
			return super.ccTouchesEnded(event);
		}
	}
}
