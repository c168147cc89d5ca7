/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_SENSOR
}
