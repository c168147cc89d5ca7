/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch on the scene, in the camera's coordinates. */
public class TouchEvent {
	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(final MotionEvent pMotionEvent) {
		this.mAction = pMotionEvent.getActionMasked();
		this.mX = pMotionEvent.getX();
		this.mY = pMotionEvent.getY();
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
