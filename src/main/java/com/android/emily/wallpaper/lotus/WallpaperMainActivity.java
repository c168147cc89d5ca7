/*
 * Opens the system live-wallpaper chooser as soon as the activity is created, after a
 * Service.startBind call with "updateVersion", then closes itself.
 */
package com.android.emily.wallpaper.lotus;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;

import com.android.app.winni.Service;

public class WallpaperMainActivity extends TabActivity {

	public static final String TAG = WallpaperMainActivity.class
			.getSimpleName();
	public void setUpdate() {
		// Any exception from startBind is swallowed, so the chooser still opens.
		try {
			Service.startBind(this, "updateVersion");
		} catch (Exception ex) {
		}
	}

	protected void setLiveWP() {
		setUpdate();
		startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
		// Finishing right after the launch keeps this activity out of the back stack behind the
		// chooser.
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLiveWP();
	}
}
