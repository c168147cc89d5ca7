/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.util.modifier;

/** Repeats a modifier; keeps it and the listener told of each loop. */
public class LoopModifier<T> {
	private final T mModifier;
	private ILoopModifierListener mLoopModifierListener;

	public LoopModifier(final T pModifier) {
		this.mModifier = pModifier;
	}

	/**
	 * Stored only; AndEngine calls it each loop.
	 */
	public void setLoopModifierListener(final ILoopModifierListener pLoopModifierListener) {
		this.mLoopModifierListener = pLoopModifierListener;
	}

	public interface ILoopModifierListener {
		void onLoopStarted(LoopModifier pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier pLoopModifier, int pLoop, int pLoopCount);
	}
}
