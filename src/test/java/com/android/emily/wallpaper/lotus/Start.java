/*
 * A single test that drives the program's parts in turn under Robolectric and prints what each
 * reached, with no assertions. It opens the launcher activity, then creates the wallpaper service
 * and engine on a 1080x1920 surface. After that it touches the right half and runs one 1/60 s
 * frame, then opens the settings screen to read lockScenePref, and finally opens the info page
 * with every gfx asset as a screenshot.
 */
package com.android.emily.wallpaper.lotus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.app.common.CommonInfoActivity;
import com.android.app.common.CommonHSVLayout;
import com.android.app.source.entity.AppMessage;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/**
 * Starts the program with Robolectric as its Android host, doing the host's part only:
 * mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private static String background(Scene scene) {
		return scene.getBackground().getBitmapTextureAtlas().getTextureAtlasSources().get(0).getAssetPath();
	}

	@Test
	public void start() {
		WallpaperMainActivity launcher = Robolectric.setupActivity(WallpaperMainActivity.class);
		// Prints the activity the launcher asked to start, or null if none, and whether the
		// launcher is finishing.
		System.out.println("launcher started " + shadowOf(launcher).getNextStartedActivity()
				+ ", finishing: " + launcher.isFinishing());

		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		System.out.println("wallpaper service created");
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1080, 1920);
		Scene scene = service.getEngine().getScene();
		System.out.println("wallpaper engine created, surface 1080x1920: " + scene.getChildCount()
				+ " children, background " + background(scene));
		long now = SystemClock.uptimeMillis();
		// x 900 is in the right half of the 1080-wide surface, which the wallpaper tests expect to
		// step the background forward.
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 960, 0));
		service.getEngine().onUpdate(1 / 60f);
		System.out.println("touch on the right half, one frame: " + scene.getChildCount()
				+ " children, background " + background(scene));

		WallpaperSettingsActivity settings = Robolectric.setupActivity(WallpaperSettingsActivity.class);
		System.out.println("settings opened, lockScenePref checked: "
				+ ((CheckBoxPreference) settings.findPreference("lockScenePref")).isChecked());

		// listFiles gives no set order, so sorting makes the url list and the download file the
		// same on every run; the relative path needs the project root as working directory.
		File[] art = new File("src/main/assets/gfx").listFiles();
		Arrays.sort(art);
		StringBuilder urls = new StringBuilder();
		for (File file : art) {
			// Joins the file URIs with commas, with no comma before the first one.
			urls.append(urls.length() == 0 ? "" : ",").append(file.toURI());
		}
		AppMessage message = new AppMessage();
		message.setMsgId(1L);
		message.setMsgKey("start");
		message.setAppPackage("com.example.game");
		message.setAppName("Sakura Run");
		message.setDesV2("<p>A game among the <b>petals</b>.</p>");
		message.setImgUrls(urls.toString());
		// The first sorted asset doubles as the download url; nothing here taps download.
		message.setDownloadUrl(art[0].toURI().toString());
		CommonInfoActivity page = Robolectric.buildActivity(CommonInfoActivity.class,
				new Intent().putExtra("open.appMessage", message)).setup().get();
		// Prints the thumbnail count next to the screenshot count; the info test expects at most
		// five thumbnails.
		System.out.println("info page opened: title " + ((TextView) page.findViewById(R.id.common_title)).getText()
				+ ", " + ((CommonHSVLayout) page.findViewById(R.id.movieLayout)).getChildCount() + " thumbnails of "
				+ art.length + " screenshots");
	}
}
