/*
 * Stand-in for the ad SDK's push and update service, which cannot be had here: it only logs what it
 * is asked to do.
 */
package com.android.app.winni;

import android.content.Context;
import android.util.Log;

public class Service {
	public static final String TAG = "winni.Service";

	public static void startBind(Context context, String command) {
		Log.d(TAG, "startBind " + command);
	}

	public static void onBroadcast(Context context, String action) {
		Log.d(TAG, "onBroadcast " + action);
	}
}
