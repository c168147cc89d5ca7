/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntityModifier> implements IEntityModifier {
	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(pEntityModifier);
	}
}
