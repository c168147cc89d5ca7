package com.android.app.common;

/** The steps a screen goes through to set up its views, in the order they are declared. */
public interface ContextViewInit {
	void initResource();

	void getIntentRequest();

	void initEvent();

	void refreshViews();

	/**
	 * Implementations call these in the order declared, ending with request.
	 */
	void request();
}
