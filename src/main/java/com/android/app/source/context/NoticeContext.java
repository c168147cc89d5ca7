/*
 * Acts on a notice id; NoticeContextImpl cancels that notification.
 */
package com.android.app.source.context;

public interface NoticeContext {
	void displayNotice(int noticeId);
}
