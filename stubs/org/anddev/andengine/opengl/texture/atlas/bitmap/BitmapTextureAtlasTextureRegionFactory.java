// A plain stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: it reads the asset's PNG size and records the asset on the atlas.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final int[] size = placeAsset(pAtlas, pContext, pAssetPath);
		return new TextureRegion(pX, pY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pColumns, final int pRows) {
		final int[] size = placeAsset(pAtlas, pContext, pAssetPath);
		return new TiledTextureRegion(pX, pY, size[0], size[1], pColumns, pRows);
	}

	/** Returns the width and height from the PNG's IHDR chunk, which starts at byte 16. */
	private static int[] placeAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		try(DataInputStream in = new DataInputStream(pContext.getAssets().open(pAssetPath))) {
			in.skipBytes(16);
			final int[] size = {in.readInt(), in.readInt()};
			pAtlas.mTextureAtlasSources.add(pAssetPath);
			return size;
		} catch(final IOException e) {
			throw new IllegalArgumentException("Cannot load asset " + pAssetPath, e);
		}
	}
}
