/*
 * Stand-in for the ad network's status report, which cannot be had here: it logs each status it is
 * asked to send.
 */
package com.android.app.source.service;

import android.util.Log;

import com.android.app.source.context.OpenContext;

public class MessageService {
	public static final String TAG = "MessageService";

	public MessageService(OpenContext openContext) {
	}

	public void sendMessageStatus(long msgId, String msgKey, String status, String appPackage) {
		Log.d(TAG, "msgId=" + msgId + " msgKey=" + msgKey + " status=" + status + " appPackage=" + appPackage);
	}
}
