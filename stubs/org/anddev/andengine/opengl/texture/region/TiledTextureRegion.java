// A plain stand-in for AndEngine's TiledTextureRegion: a region split into columns x rows tiles.
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	private final int mColumns, mRows;

	public TiledTextureRegion(final int pX, final int pY, final int pWidth, final int pHeight, final int pColumns, final int pRows) {
		super(pX, pY, pWidth, pHeight);
		this.mColumns = pColumns;
		this.mRows = pRows;
	}

	public int getTileWidth() {
		return this.getWidth() / this.mColumns;
	}

	public int getTileHeight() {
		return this.getHeight() / this.mRows;
	}
}
