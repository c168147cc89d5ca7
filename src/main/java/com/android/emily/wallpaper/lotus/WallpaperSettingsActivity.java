/*
 * Shows a settings screen whose lockScenePref checkbox is kept in step with the
 * "ye.girllivewallpaper" preferences file and the static LiveWallpaperService.lockScene flag.
 * onCreate loads the layout, then initValue copies the stored value into the checkbox and
 * registers this activity as its listener, and each toggle sets the flag and commits the value.
 */
package com.android.emily.wallpaper.lotus;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class WallpaperSettingsActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {
	SharedPreferences prefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settings);
		getPreferenceManager().setSharedPreferencesName(
				"ye.girllivewallpaper");

		initValue();
	}

	private void initValue() {
		prefs = getSharedPreferences("ye.girllivewallpaper",
				MODE_PRIVATE);

		boolean lockScene = prefs.getBoolean("lockScenePref", false);

		CheckBoxPreference lockSceneCheckBox = (CheckBoxPreference) findPreference("lockScenePref");

		lockSceneCheckBox.setChecked(lockScene);
		lockSceneCheckBox.setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Parsing the string form gives true only for "true" in any letter case, and false
		// otherwise.
		boolean lock = Boolean.parseBoolean(newValue.toString());
		if (lock) {
			setLock();
		} else {
			setUnLock();
		}
		// Returning true lets the checkbox take its new state.
		return true;
	}

	private void setLock() {
		LiveWallpaperService.lockScene = true;
		prefs.edit().putBoolean("lockScenePref", true).commit();
	}

	private void setUnLock() {
		LiveWallpaperService.lockScene = false;
		prefs.edit().putBoolean("lockScenePref", false).commit();
	}

}
