/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.entity.modifier;

public class DelayModifier extends SingleValueSpanEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0);
	}
}
