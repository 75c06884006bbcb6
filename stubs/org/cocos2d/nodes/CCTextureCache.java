/*
 * Stand-in for the cocos2d engine's texture cache: each picture is read once from the app's
 * assets, for its size, and kept. A picture that isn't there fails loudly.
 */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache INSTANCE = new CCTextureCache();

	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return INSTANCE;
	}

	public synchronized CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.theApp.getAssets().open(path)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new IllegalArgumentException("no picture " + path, e);
			}
			if (options.outWidth <= 0) {
				throw new IllegalArgumentException("not a picture: " + path);
			}
			texture = new CCTexture2D(path, options.outWidth, options.outHeight);
			textures.put(path, texture);
		}
		return texture;
	}
}
