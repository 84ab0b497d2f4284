/*
 * Plays raw resource sounds one after another through a single MediaPlayer owned by a process-wide
 * singleton. play() appends an id to a queue and starts it at once only when the player is idle;
 * after that, the completion listener takes the next id from the queue and plays it. init(Context)
 * must run before the first sound, because the resource URI and the AudioManager both need the
 * stored application context. release() tears down the player and the queue, and the next play()
 * rebuilds them through the private init().
 */
package com.brivitro.framework.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

public class SoundManager {
	static int currentVolume = 0;
	private Context application;
	private int lastMedia;
	/**
	 * Created eagerly when the class loads, so the MediaPlayer exists before any context is
	 * supplied.
	 */
	private static SoundManager instance = new SoundManager();
	private MediaPlayer player;
	private ArrayList<Integer> resources;
	private MyOnCompletionListener myOnCompletionListener;
	AudioManager audioManager;

	/**
	 * 获取SoundManager实例
	 * 
	 * @return
	 */
	public static SoundManager getInstance() {
		return instance;
	}

	private SoundManager() {
		init();
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		// Only the first call stores a context; later calls, even with a different context, are
		// ignored.
		if (application == null) {
			application = context.getApplicationContext();
			audioManager = (AudioManager) application
					.getSystemService(Context.AUDIO_SERVICE);
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The player is null again after release(), so this rebuilds the player, the queue and the
		// listener together and keeps them consistent.
		if (player == null) {
			player = new MediaPlayer();
			resources = new ArrayList<Integer>();
			myOnCompletionListener = new MyOnCompletionListener();
			player.setOnCompletionListener(myOnCompletionListener);
		}
	}

	/**
	 * 播放声音
	 * 
	 * @param rid
	 */
	public void play(int rid) {
		play(rid, false);
	}

	/**
	 * 播放声音
	 * @param rid 资源id
	 * @param isLoopping 是否循环播放
	 */
	public void play(int rid, boolean isLoopping) {
		try {
			init();
			// 存放播放列表资源id
			resources.add(rid);
			// Starts the oldest queued id at once only when nothing plays; otherwise the
			// completion listener starts it after the current sound.
			readyPlayer(isLoopping);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放资源,
	 */
	public void release() {
		try {
			if (player != null) {
				player.setOnCompletionListener(null);
				if (player.isPlaying()) {
					player.stop();
				}
				player.release();
				if (resources != null) {
					resources.clear();
				}
			}
			// Nulling these lets the next play() call init() to create a fresh player instead of
			// using a released one.
			myOnCompletionListener = null;
			resources = null;
			player = null;
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The looping flag reaches only a sound that starts here; an id queued behind a busy player is
	 * later started by the listener with looping off.
	 */
	private void readyPlayer(boolean isLoopping) {
		// 如果当前无播放，则立即播放
		if (!player.isPlaying()) {
			playAndSetData(isLoopping);
		}
	}

	/**
	 * 设置音量
	 * 
	 * @param volume
	 */
	public void setVolume(int volume) {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	/**
	 * 获取最大音量
	 */
	public int getMaxVolume() {
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Reads the music stream volume and writes the same value back when it is below the maximum;
	 * for example, 7 of 15 is written as 7, while 15 of 15 writes nothing.
	 */
	private void ensureMediaVolume() {
		if (audioManager != null) {
			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			int maxVolume = getMaxVolume();
			if (currentVolume < maxVolume) {
				setVolume(currentVolume);
			}
		}
	}

	/**
	 * 设置数据源
	 * 
	 * @param isLoopping
	 */
	private void playAndSetData(boolean isLoopping) {
		try {
			// With an empty queue, lastMedia becomes 0 and the player is left unchanged, which
			// ends the chain of completion callbacks.
			if (resources.size() == 0) {
				lastMedia = 0;
				return;
			}
			player.reset();
			// A looping player never reports completion, so queued ids wait behind it.
			player.setLooping(isLoopping);
			// 记录当前播放的资源id
			lastMedia = resources.get(0);
			// 从播放列表里移除
			resources.remove(0);
			Uri uri = Uri.parse("android.resource://"
					+ application.getPackageName() + "/" + lastMedia);
			player.setDataSource(application, uri);
			player.prepare();
			ensureMediaVolume();
			player.start();
		} catch (Throwable e) {
			// A null context makes getPackageName throw above, so the log points to the missing
			// init(Context) call.
			if (this.application == null) {
				Log.d("sound", ">>>>>>>>>>>>>>error: 请调用SoundManager init 做初始化！！！");
			}
			e.printStackTrace();
		}
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	/**
	 * Always plays the next sound without looping, whatever flag was given when that sound was
	 * queued.
	 */
	private class MyOnCompletionListener implements MediaPlayer.OnCompletionListener {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// 播放完成
			playAndSetData(false);
		}

	}

}
