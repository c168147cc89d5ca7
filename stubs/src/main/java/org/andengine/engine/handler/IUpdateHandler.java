/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.engine.handler;

/**
 * AndEngine's interface also has reset().
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
