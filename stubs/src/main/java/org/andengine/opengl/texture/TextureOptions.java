/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.opengl.texture;

/** How a texture is filtered and wrapped; kept, not applied. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(true, false, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, false, true);
	public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(true, true, false);

	private final boolean mBilinear;
	private final boolean mRepeating;
	private final boolean mPreMultiplyAlpha;

	private TextureOptions(final boolean pBilinear, final boolean pRepeating, final boolean pPreMultiplyAlpha) {
		this.mBilinear = pBilinear;
		this.mRepeating = pRepeating;
		this.mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
