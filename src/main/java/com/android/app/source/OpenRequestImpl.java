/*
 * Process-wide event bus: one lazily made instance keeps observer lists keyed by event name.
 * Registering appends, so an observer added twice under one name is called twice. Notifying calls
 * each observer on the caller's thread.
 */
package com.android.app.source;

import com.android.app.source.context.EventObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenRequestImpl {
	private static OpenRequestImpl instance;
	private final Map<String, List<EventObserver>> observers = new HashMap<String, List<EventObserver>>();

	public static synchronized OpenRequestImpl getInstance() {
		if (instance == null) {
			instance = new OpenRequestImpl();
		}
		return instance;
	}

	public synchronized void registerEventObserver(String name, EventObserver observer) {
		List<EventObserver> list = observers.get(name);
		if (list == null) {
			list = new ArrayList<EventObserver>();
			observers.put(name, list);
		}
		list.add(observer);
	}

	/** Tells every observer registered under name of the event. */
	public void notifyEventObservers(String name, Object source, Object data) {
		List<EventObserver> list;
		synchronized (this) {
			// Copies the list under the lock and calls observers outside it, so an observer may
			// register during onReceive without changing the list being walked. An unknown name
			// notifies nobody.
			list = observers.containsKey(name) ? new ArrayList<EventObserver>(observers.get(name))
					: new ArrayList<EventObserver>();
		}
		for (EventObserver observer : list) {
			observer.onReceive(name, source, data);
		}
	}
}
