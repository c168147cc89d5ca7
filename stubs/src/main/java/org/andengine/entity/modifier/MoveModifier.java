/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Only keeps its spans and ease; unlike AndEngine's MoveModifier, nothing here ever moves the
 * entity.
 */
public class MoveModifier implements IEntityModifier {
	private final SingleValueSpanEntityModifier mX, mY;
	private final EaseLinear mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final EaseLinear pEaseFunction) {
		this.mX = new SingleValueSpanEntityModifier(pDuration, pFromX, pToX);
		this.mY = new SingleValueSpanEntityModifier(pDuration, pFromY, pToY);
		this.mEaseFunction = pEaseFunction;
	}
}
