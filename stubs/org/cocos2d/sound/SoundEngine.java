/*
 * Stand-in for the cocos2d engine's sound engine.
 */
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short effects play through a SoundPool, loaded once each; the background music plays through a
 * MediaPlayer, which pauseSound pauses and playSound resumes.
 */
public class SoundEngine {

	private static SoundEngine INSTANCE = null;

	private SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	
	/** Sound ids of the loaded effects, by resource id. */
	private HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	
	/** Stream of each effect's last play, by resource id. */
	private HashMap<Integer, Integer> streamIds = new HashMap<Integer, Integer>();
	
	private MediaPlayer mediaPlayer;
	
	private int soundResId;

	public synchronized static SoundEngine sharedEngine() {
		if (INSTANCE == null) {
			INSTANCE = new SoundEngine();
		}
		return INSTANCE;
	}

	public void preloadEffect(Context context, int resId) {
		if (!soundIds.containsKey(resId)) {
			soundIds.put(resId, soundPool.load(context, resId, 1));
		}
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		streamIds.put(resId, soundPool.play(soundIds.get(resId), 1, 1, 1, 0, 1));
	}

	public void stopEffect(Context context, int resId) {
		Integer streamId = streamIds.remove(resId);
		if (streamId != null) {
			soundPool.stop(streamId);
		}
	}

	public void playSound(Context context, int resId, boolean loop) {
		if (mediaPlayer != null && soundResId == resId) {
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
			return;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		// create returns null when the sound can't be played.
		mediaPlayer = MediaPlayer.create(context, resId);
		soundResId = resId;
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(loop);
			mediaPlayer.start();
		}
	}

	public void pauseSound() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
}
