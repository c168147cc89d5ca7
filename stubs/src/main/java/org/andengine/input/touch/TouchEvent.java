/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch, in surface pixels until the camera converts it to scene coordinates. */
public class TouchEvent {
	private final int mAction;
	private float mX;
	private float mY;

	public TouchEvent(final MotionEvent pMotionEvent) {
		this.mAction = pMotionEvent.getActionMasked();
		this.mX = pMotionEvent.getX();
		this.mY = pMotionEvent.getY();
	}

	public void set(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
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
