// A plain stand-in for AndEngine's Engine: while started it updates its scene about 60 times a second on the main Looper and hands touches to it; nothing is drawn.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final long UPDATE_INTERVAL_MS = 16;

	private final EngineOptions mEngineOptions;
	private final MusicManager mMusicManager = new MusicManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastUpdate;

	/**
	 * Updates are posted to the main Looper every 16 ms, each passed the time since the last;
	 * AndEngine runs them on its own update thread, so here time passes only when a test idles the
	 * Looper.
	 */
	private final Runnable mUpdate = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastUpdate) / 1000f;
			Engine.this.mLastUpdate = now;
			Engine.this.mScene.onUpdate(secondsElapsed);
			if(Engine.this.mRunning)
				Engine.this.mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastUpdate = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mUpdate, UPDATE_INTERVAL_MS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mUpdate);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	/** The camera covers the whole screen, so view coordinates are scene coordinates. */
	public boolean onTouch(final MotionEvent pMotionEvent) {
		this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), pMotionEvent.getX(), pMotionEvent.getY()));
		return true;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}
}
