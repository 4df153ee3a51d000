// A plain stand-in for AndEngine's TextureRegion: a rectangle of an atlas.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private final int mX, mY, mWidth, mHeight;

	public TextureRegion(final int pX, final int pY, final int pWidth, final int pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
