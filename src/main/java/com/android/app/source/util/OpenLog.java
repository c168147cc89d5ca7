/*
 * Forwards debug messages to Android's Log.d under the caller's tag.
 */
package com.android.app.source.util;

import android.util.Log;

public class OpenLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
