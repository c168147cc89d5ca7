/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.entity.modifier;

/** A change over time of an entity; modifiers here only keep their values and are not run. */
public interface IEntityModifier {
}
