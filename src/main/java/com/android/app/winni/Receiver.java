package com.android.app.winni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver extends BroadcastReceiver {
	public static final String TAG = "Receiver";
	private static Object mBroadcastLock = new Object();

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			// The lock is static, so broadcasts from every Receiver instance reach
			// Service.onBroadcast one at a time.
			synchronized (mBroadcastLock) {
				Service.onBroadcast(context, action);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
