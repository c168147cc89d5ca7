/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion {
	/** The width of one tile. */
	float getWidth();

	/** The height of one tile. */
	float getHeight();
}
