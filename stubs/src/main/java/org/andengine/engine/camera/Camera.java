/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.engine.camera;

import org.andengine.input.touch.TouchEvent;

/** The visible part of the scene; no GL, so it only keeps its bounds. */
public class Camera {
	private final float mX, mY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Moves a touch from surface pixels to scene coordinates, before the scene sees it. */
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pTouchEvent, final int pSurfaceWidth,
			final int pSurfaceHeight) {
		pTouchEvent.set(this.mX + pTouchEvent.getX() * this.mWidth / pSurfaceWidth,
				this.mY + pTouchEvent.getY() * this.mHeight / pSurfaceHeight);
	}
}
