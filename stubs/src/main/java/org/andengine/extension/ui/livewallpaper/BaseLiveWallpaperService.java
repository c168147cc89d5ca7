/* Stand-in for AndEngine (not served by any registry): only what LiveWallpaperService uses. */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Runs a game as an Android live wallpaper: the service makes the engine, and each wallpaper engine
 * the system asks for creates the resources and the scene and hands it touches and size changes.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	/* Named in full: inside a WallpaperService, Engine is the wallpaper's own. */
	protected org.andengine.engine.Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	/**
	 * The three steps run back to back whether or not each finished callback is called, while in
	 * AndEngine each finished callback starts the next step; here onPopulateScene gets null if
	 * onCreateScene never calls its callback.
	 */
	private void onCreateGame() throws Exception {
		this.onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
			}
		});
		this.onCreateScene(new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				BaseLiveWallpaperService.this.mEngine.setScene(pScene);
			}
		});
		this.onPopulateScene(this.mEngine.getScene(), new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
			}
		});
	}

	protected class LiveWallpaperEngine extends Engine {
		private int mSurfaceWidth, mSurfaceHeight;

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			this.setTouchEventsEnabled(true);
			try {
				BaseLiveWallpaperService.this.onCreateGame();
			} catch (final Exception e) {
				throw new IllegalStateException("The wallpaper could not be created", e);
			}
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth,
				final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			this.mSurfaceWidth = pWidth;
			this.mSurfaceHeight = pHeight;
			BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), pWidth, pHeight);
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			final Scene scene = BaseLiveWallpaperService.this.mEngine.getScene();
			if (scene != null) {
				final TouchEvent touchEvent = new TouchEvent(pMotionEvent);
				BaseLiveWallpaperService.this.mEngine.getCamera().convertSurfaceToSceneTouchEvent(touchEvent,
						this.mSurfaceWidth, this.mSurfaceHeight);
				scene.onSceneTouchEvent(touchEvent);
			}
		}
	}
}
