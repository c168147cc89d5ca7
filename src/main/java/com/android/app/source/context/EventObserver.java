/*
 * Callback that OpenRequestImpl hands an event's name, source and data.
 */
package com.android.app.source.context;

public interface EventObserver {
	void onReceive(String name, Object source, Object data);
}
