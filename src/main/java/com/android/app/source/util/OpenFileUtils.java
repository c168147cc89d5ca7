package com.android.app.source.util;

import android.os.Environment;

import java.io.File;

public class OpenFileUtils {
	/** The folder that downloaded apps and screenshots are kept in, made if missing. */
	public static String getAppDownloadDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "appsource/download");
		// A failed mkdirs goes unnoticed; the path is returned either way.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
