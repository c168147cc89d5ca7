/*
 * View helpers that skip null views, so callers such as the download bar may call them before
 * views are bound. goneViews applies goneView to each argument.
 */
package com.android.app.source.util;

import android.view.View;
import android.widget.TextView;

public class AndroidUtils {
	public static void goneViews(View... views) {
		for (View view : views) {
			goneView(view);
		}
	}

	public static void goneView(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public static void visibleView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/** Shows value, or nothing when it is null. */
	public static void setTextViewValue(TextView textView, String value) {
		if (textView != null) {
			textView.setText(value == null ? "" : value);
		}
	}
}
