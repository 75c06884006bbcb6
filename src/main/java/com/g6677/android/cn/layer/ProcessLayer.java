/*
 * Runs the mixing step as a chain of draggable tools: the powder box, then the egg, then the water
 * bottle, then the stick. Each tool is created only after the previous one reports through the
 * delegate that it has finished. The layer is the delegate of every tool and branches on object
 * identity in the three callbacks. Finishing a tool changes which overlay shows inside the bowl
 * and fades the next tool in to the right of the previous one. While the stick is in the bowl, a
 * looping stir animation and sound run. Finishing the stick reveals an OK button that pushes the
 * bake scene.
 */
package com.g6677.android.cn.layer;

import com.g6677.android.cn.GameConstants;
import com.g6677.android.cn.R;
import com.g6677.android.cn.sprite.SourceSprite;
import com.g6677.android.cn.sprite.SourceSpriteDelegate;
import com.g6677.android.cn.util.GameUtil;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

public class ProcessLayer extends CCLayer implements SourceSpriteDelegate {

    // move tool
    private SourceSprite egg;
    /**
     * This field stays null until the preceding tool finishes. The callbacks compare by reference,
     * so a null field matches no sprite.
     */
    private SourceSprite stick;
    private SourceSprite powderBox;
    private SourceSprite waterBottle;

    /**
     * Records which of the two bowl overlays was last faded in.
     */
    private CCSprite currentContentSprite;

    /**
     * The bowl is the drop target handed to every tool, and it is the parent of both content
     * overlays.
     */
    private CCSprite bowl;
    private CCSprite contentSprite;
    private CCSprite contentSprite1;
    /**
     * Both flags block repeated entries. isStiring is cleared again by stopStiring, while
     * isPouring is never reset here.
     */
    private boolean isPouring;
    private boolean isStiring;

    public static CCScene scene() {
	CCScene scene = CCScene.node();
	BackgroundLayer bgLayer = new BackgroundLayer("ui_bgt.png");
	ProcessLayer layer = new ProcessLayer();
	scene.addChild(bgLayer);
	scene.addChild(layer);
	return scene;
    }

    @Override
    public void onEnterTransitionDidFinish() {
	super.onEnterTransitionDidFinish();

    }

    public ProcessLayer() {
	GameUtil.scaleLayerFitToBottom(this, CGSize.make(GameConstants.TARGET_WIDTH, GameConstants.TARGET_HEIGHT));
	// closet
	CCSprite closet = CCSprite.sprite("ui_cgt.png");
	closet.setAnchorPoint(0.5f, 0f);
	closet.setPosition(160, 0);
	addChild(closet);
	// table
	CCSprite table = CCSprite.sprite("ui_zzt.png");
	table.setAnchorPoint(0.5f, 0f);
	table.setPosition(160, 0);
	addChild(table);
	// bowl
	bowl = CCSprite.sprite("gj_gzt1.png");
	// The bowl's centre is raised by half its height plus 10, so its bottom edge sits 10 units
	// above the table's base.
	bowl.setPosition(table.getPosition().x, bowl.getContentSize().height / 2 + 10);
	addChild(bowl);
	// bowl outlet
	CCSprite bowlOutlet = CCSprite.sprite("gj_gzt.png");
	// The outlet is added after the bowl at the same spot, so it draws over the bowl and its
	// overlays.
	bowlOutlet.setPosition(bowl.getPosition().x, bowl.getPosition().y);
	addChild(bowlOutlet);
	// powder box
	powderBox = SourceSprite.sprite("gj_qbzt1.png", "gj_zbzt1.png", "gj_hbzt1.png");
	powderBox.setBowlSprite(bowl);
	// An x of half its width puts the box's left edge at 0, and the y places it 5 units above the
	// top of the closet.
	powderBox.setPosition(powderBox.getContentSize().width / 2, closet.getContentSize().height + 5);
	powderBox.setDelegate(this);
	addChild(powderBox);

	// content sprite
	contentSprite = CCSprite.sprite("gj_zgt1.png");
	// This position is in the bowl's own coordinates, so the overlay is centred in the bowl.
	contentSprite.setPosition(bowl.getContentSize().width / 2, bowl.getContentSize().height / 2);
	bowl.addChild(contentSprite);
	// The overlay starts fully transparent and fades in only when the powder box finishes.
	contentSprite.setOpacity(0);

	// content sprite
	contentSprite1 = CCSprite.sprite("gj_zgt2.png");
	contentSprite1.setPosition(bowl.getContentSize().width / 2, bowl.getContentSize().height / 2);
	bowl.addChild(contentSprite1);
	contentSprite1.setOpacity(0);
    }

    private void startStiring() {
	// start Animation
	isStiring = true;
	CCAnimation animation = CCAnimation.animation("stir", 0.2f);
	// The loop adds frames gj_zgt4, gj_zgt5 and gj_zgt6 at 0.2 s each. That makes one 0.6 s cycle,
	// which repeats forever.
	for (int i = 0; i < 3; i++) {
	    animation.addFrame(CCTextureCache.sharedTextureCache().addImage("gj_zgt" + (i + 4) + ".png"));
	}
	CCAnimate ani = CCAnimate.action(animation);
	CCRepeatForever stirAction = CCRepeatForever.action(ani);
	contentSprite.runAction(stirAction);

	// stop stiring
	// Stirring ends on its own after 3 s even if the stick stays in the bowl. The wait runs on
	// contentSprite in the game loop, so stopStiring's stopAllActions also cancels it.
	contentSprite.runAction(CCSequence.actions(CCDelayTime.action(3), CCCallFunc.action(this, "stopStiring")));
    }

    /**
     * This is reached in three ways: the stick leaves the bowl, the 3 s delay ends, or the stick
     * finishes. It stops every action on contentSprite, including any pending delay or fade, and
     * clears the flag so a later entry can start stirring again.
     */
    public void stopStiring() {
	contentSprite.stopAllActions();
	SoundEngine.sharedEngine().stopEffect(CCDirector.theApp, R.raw.mix);
	isStiring = false;
    }

    private void showOKButton() {
	CCMenuItemImage btn = CCMenuItemImage.item("ui_okt.png", "ui_okt1.png", this, "clickOK");

	CCMenu menu = CCMenu.menu(btn);

	// This places the button's right edge 10 units in from x 320 and its top edge 60 units below y
	// 480. For example, an 80 by 40 button gets (270, 400).
	menu.setPosition(320 - btn.getContentSize().width / 2 - 10, 480 - btn.getContentSize().height / 2 - 60);

	btn.setOpacity(0);
	addChild(menu);

	btn.runAction(CCFadeIn.action(0.3f));

    }

    public void clickOK(Object obj) {
	SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
	// pushScene keeps this scene beneath the bake scene, unlike the replaceScene used by the menu.
	CCDirector.sharedDirector().pushScene(CCFadeTransition.transition(0.3f, BakeLayer.scene()));

    }

    @Override
    public void didMoveToolInBowl(SourceSprite sprite) {
	if (sprite == waterBottle) {
	    if (!isPouring) {
		isPouring = true;
	    }
	} else if (sprite == stick) {
	    // The guard keeps the animation and the mix sound from restarting on each re-entry while
	    // stirring is already running.
	    if (!isStiring) {
		startStiring();
		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.mix);
	    }
	}
    }

    @Override
    public void didMoveToolOutOfBowl(SourceSprite sprite) {
	if (sprite == stick) {
	    stopStiring();
	}

    }

    @Override
    public void didFinishUsingTool(SourceSprite sprite) {
	// The callback branches on which tool finished. Each branch swaps the bowl overlay and spawns
	// the next tool in the row.
	if (sprite == powderBox) {
	    currentContentSprite = contentSprite;

	    contentSprite.runAction(CCFadeIn.action(0.3f));
	    egg = SourceSprite.sprite("gj_qbzt2.png", "gj_zbzt2.png", "gj_hbzt2.png");
	    egg.setBowlSprite(bowl);
	    // With centred anchors, this x puts the egg's left edge 10 units inside the powder box's
	    // right edge. The y keeps it on the same shelf row.
	    egg.setPosition(powderBox.getContentSize().width + egg.getContentSize().width / 2 - 10,
		    powderBox.getPosition().y);
	    egg.setDelegate(this);
	    addChild(egg);
	    // Each new tool starts transparent and then fades in over 0.3 s.
	    egg.setOpacity(0);

	    egg.runAction(CCFadeIn.action(0.3f));
	} else if (sprite == egg) {
	    currentContentSprite = contentSprite1;
	    contentSprite1.runAction(CCFadeIn.action(0.3f));
	    contentSprite.runAction(CCFadeOut.action(0.3f));
	    waterBottle = SourceSprite.sprite("gj_qbzt3.png", "gj_zbzt3.png", "gj_hbzt3.png");
	    waterBottle.setBowlSprite(bowl);
	    // The next tool is placed from the egg's current x with the same 10-unit overlap. Its y
	    // always comes from the powder box, so all tools stay on one row.
	    waterBottle.setPosition(egg.getPosition().x + egg.getContentSize().width / 2
		    + waterBottle.getContentSize().width / 2 - 10, powderBox.getPosition().y);
	    waterBottle.setDelegate(this);
	    addChild(waterBottle);
	    waterBottle.setOpacity(0);

	    waterBottle.runAction(CCFadeIn.action(0.3f));
	} else if (sprite == waterBottle) {
	    SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.milk);
	    currentContentSprite = contentSprite;
	    // contentSprite is reused with gj_zgt4, the first frame of the stir loop, so stirring
	    // starts from the image already showing.
	    contentSprite.setTexture(CCTextureCache.sharedTextureCache().addImage("gj_zgt4.png"));
	    contentSprite.runAction(CCFadeIn.action(0.3f));
	    contentSprite1.runAction(CCFadeOut.action(0.3f));
	    stick = SourceSprite.sprite("gj_qbzt4.png", "gj_zbzt4.png", "gj_hbzt4.png");
	    stick.setBowlSprite(bowl);
	    stick.setPosition(waterBottle.getPosition().x + waterBottle.getContentSize().width / 2
		    + stick.getContentSize().width / 2 - 10, powderBox.getPosition().y);
	    stick.setDelegate(this);
	    addChild(stick);
	    stick.setOpacity(0);

	    stick.runAction(CCFadeIn.action(0.3f));
	} else if (sprite == stick) {
	    // Stirring is stopped here as well, in case the stick finished while the loop was still
	    // running.
	    stopStiring();
	    showOKButton();
	}

    }

}
