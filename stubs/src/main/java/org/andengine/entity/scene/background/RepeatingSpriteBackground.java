/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.entity.scene.background;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A background that tiles one image over the camera; its atlas holds that image. */
public class RepeatingSpriteBackground {
	private final BitmapTextureAtlas mBitmapTextureAtlas;

	/**
	 * The camera size is ignored here; AndEngine sizes the tiled sprite to it.
	 */
	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight,
			final TextureManager pTextureManager, final AssetBitmapTextureAtlasSource pBitmapTextureAtlasSource,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, pBitmapTextureAtlasSource.getTextureWidth(),
				pBitmapTextureAtlasSource.getTextureHeight(), TextureOptions.REPEATING_BILINEAR);
		this.mBitmapTextureAtlas.addTextureAtlasSource(pBitmapTextureAtlasSource);
	}

	public BitmapTextureAtlas getBitmapTextureAtlas() {
		return this.mBitmapTextureAtlas;
	}
}
