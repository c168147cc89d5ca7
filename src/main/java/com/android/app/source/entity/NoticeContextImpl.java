package com.android.app.source.entity;

import android.app.NotificationManager;
import android.content.Context;

import com.android.app.source.context.NoticeContext;

/**
 * Implements NoticeContext by cancelling, through the system NotificationManager, the status-bar
 * notification with the given id; the context is kept only for that lookup.
 */
public class NoticeContextImpl implements NoticeContext {
	private final Context context;

	public NoticeContextImpl(Context context) {
		this.context = context;
	}

	/** The message's page is shown, so its status-bar notice goes. */
	@Override
	public void displayNotice(int noticeId) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(noticeId);
	}
}
