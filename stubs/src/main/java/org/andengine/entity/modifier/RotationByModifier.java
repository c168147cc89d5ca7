/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.entity.modifier;

public class RotationByModifier extends SingleValueSpanEntityModifier {
	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, 0, pRotation);
	}
}
