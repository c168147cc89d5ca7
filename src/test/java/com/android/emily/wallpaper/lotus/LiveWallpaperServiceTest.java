/*
 * Robolectric tests of the live wallpaper. Before each test a service is set up and an engine
 * created; afterwards the static lockScene is reset so a lock set in one test cannot leak into the
 * next. The current background is read back as the asset path of the scene's background texture.
 */
package com.android.emily.wallpaper.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.android.app.winni.Service;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	/**
	 * Children the scene is expected to hold besides the snowflakes, whose count the first test
	 * adds on top.
	 */
	private static final int LAYERS = 2 + 2 + 3 + 1 + 2 + 25;
	private LiveWallpaperService service;
	private WallpaperService.Engine engine;

	@Before
	public void bindWallpaper() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onCreate(null);
	}

	@After
	public void unlock() {
		LiveWallpaperService.lockScene = false;
	}

	private Scene scene() {
		return service.getEngine().getScene();
	}

	private String background() {
		return scene().getBackground().getBitmapTextureAtlas().getTextureAtlasSources().get(0).getAssetPath();
	}

	private void touch(float x) {
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 500, 0));
	}

	@Test
	public void sceneHoldsEveryLayerAndMoreSnowOnWideScreens() {
		assertEquals(LAYERS + 100, scene().getChildCount());
		assertEquals("gfx/bg1.png", background());
		assertEquals("startBind updateVersion", ShadowLog.getLogsForTag(Service.TAG).get(0).msg);

		// Each surface size is followed by a new engine, whose scene is then expected to hold 120
		// flakes at 600x1000 and 200 at 1080x1920, against 100 before any surface change.
		engine.onSurfaceChanged(null, 0, 600, 1000);
		service.onCreateEngine().onCreate(null);
		assertEquals(LAYERS + 120, scene().getChildCount());
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		service.onCreateEngine().onCreate(null);
		assertEquals(LAYERS + 200, scene().getChildCount());
	}

	@Test
	public void touchHalvesStepThroughBackgroundsWrappingUnlessLocked() {
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		touch(900);
		assertEquals("gfx/bg2.png", background());
		touch(100);
		touch(100);
		assertEquals("gfx/bg3.png", background());
		touch(600);
		assertEquals("gfx/bg1.png", background());

		LiveWallpaperService.lockScene = true;
		touch(900);
		assertEquals("gfx/bg1.png", background());
	}

	@Test
	public void snowFallsAndReturnsToTheTopPastTheBottom() {
		Entity flake = scene().getChildByIndex(scene().getChildCount() - 1);
		flake.setPosition(100, 100);
		service.getEngine().onUpdate(0.5f);
		assertTrue(flake.getY() >= 105);

		flake.setY(900);
		service.getEngine().onUpdate(0.5f);
		assertEquals(0, flake.getY(), 0);
	}

	@Test
	public void zeroSurfaceTakesTheDisplaySize() {
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		assertEquals(1080, service.deviceInfo.getScreenWidth());

		engine.onSurfaceChanged(null, 0, 0, 0);
		Display display = ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		assertEquals(display.getWidth(), service.deviceInfo.getScreenWidth());
		assertEquals(display.getHeight(), service.deviceInfo.getScreenHeight());
	}
}
