package com.android.app.source.context;

/** What the status report is sent on behalf of. */
public interface OpenContext {
}
