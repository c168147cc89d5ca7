/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.opengl.texture;

/** There is no GL here: this only stands where the engine hands one on. */
public class TextureManager {
}
