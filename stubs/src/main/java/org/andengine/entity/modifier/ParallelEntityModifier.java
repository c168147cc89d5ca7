/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.entity.modifier;

/** Modifiers that run side by side. */
public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}
}
