/*
 * Robolectric tests of the wallpaper's launcher screen, its settings screen and its broadcast
 * handling. Each test builds a component through Robolectric and checks what it left behind: the
 * intent it started, the static LiveWallpaperService.lockScene flag, the stored preference, or
 * lines logged under the winni Service tag. That Service only logs, so ShadowLog is how these
 * tests see calls into it. The static flag outlives a test, so it is reset after each one.
 */
package com.android.emily.wallpaper.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;

import com.android.app.winni.Service;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {

	@After
	public void unlock() {
		// The flag is static, so a value left by one test would leak into the next.
		LiveWallpaperService.lockScene = false;
	}

	private boolean serviceLogged(String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Service.TAG)) {
			// The whole message must match, such as "startBind updateVersion" for startBind called
			// with "updateVersion".
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void launcherOpensTheWallpaperChooserAndFinishes() {
		WallpaperMainActivity activity = Robolectric.setupActivity(WallpaperMainActivity.class);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", started.getAction());
		assertTrue(activity.isFinishing());
		assertTrue(serviceLogged("startBind updateVersion"));
	}

	@Test
	public void lockSceneCheckboxSetsTheWallpaperAndIsStored() {
		WallpaperSettingsActivity activity = Robolectric.setupActivity(WallpaperSettingsActivity.class);
		CheckBoxPreference box = (CheckBoxPreference) activity.findPreference("lockScenePref");
		SharedPreferences prefs = activity.getSharedPreferences("ye.girllivewallpaper", Context.MODE_PRIVATE);
		assertFalse(box.isChecked());

		box.performClick(activity.getPreferenceScreen());
		assertTrue(LiveWallpaperService.lockScene);
		assertTrue(prefs.getBoolean("lockScenePref", false));
		// Cleared first, so the next assertion passes only if creating the service reads the
		// stored value back.
		LiveWallpaperService.lockScene = false;
		Robolectric.setupService(LiveWallpaperService.class);
		assertTrue("the wallpaper reads the stored lock", LiveWallpaperService.lockScene);

		box.performClick(activity.getPreferenceScreen());
		assertFalse(LiveWallpaperService.lockScene);
		assertFalse(prefs.getBoolean("lockScenePref", true));
	}

	@Test
	public void broadcastReachesTheService() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		// The broadcast is delivered on the main looper, so that looper must run before the log is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(serviceLogged("onBroadcast android.net.conn.CONNECTIVITY_CHANGE"));
	}
}
