// A plain stand-in for AndEngine's AnimatedSprite: it steps its current tile by elapsed time.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Steps tiles from whole elapsed milliseconds; animate ignores pLastTileIndex and checks no
 * lengths, unlike AndEngine, which throws when the duration array does not match the tile range.
 */
public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private int mFrame;
	private long mFrameElapsed;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/** Shows the tiles pFirstTileIndex to pLastTileIndex, one per duration in milliseconds. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mFrame = 0;
		this.mFrameElapsed = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(this.mAnimationRunning) {
			this.mFrameElapsed += (long) (pSecondsElapsed * 1000);
			while(this.mAnimationRunning && this.mFrameElapsed >= this.mFrameDurations[this.mFrame]) {
				this.mFrameElapsed -= this.mFrameDurations[this.mFrame];
				if(this.mFrame + 1 < this.mFrameDurations.length)
					this.mFrame++;
				else if(this.mLoop)
					this.mFrame = 0;
				else
					this.mAnimationRunning = false;
				this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrame);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
