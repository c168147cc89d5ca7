/*
 * Backs the screenshot strip: addObject appends item maps, and each getView call builds a new
 * ImageView and asks AsyncLoader to fill it from the item's "image" url. AsyncLoader answers on
 * the main thread and keeps a copy of each image in the app download folder.
 */
package com.android.app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.app.source.util.AsyncLoader;
import com.android.app.source.util.OpenFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The screenshot strip's items: each a map whose "image" is the screenshot's url. */
public class CommonHSVAdapter extends BaseAdapter {
	private final Context context;
	private final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	public CommonHSVAdapter(Context context) {
		this.context = context;
	}

	public void addObject(Map<String, Object> map) {
		items.add(map);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; items are only ever appended, so a position keeps naming
		// the same item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call makes a new view and starts a new background
		// load, even for a position shown before.
		final ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		new AsyncLoader().loadDrawable(context, (String) getItem(position).get("image"),
				new AsyncLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable drawable, String imageUrl) {
						imageView.setImageDrawable(drawable);
					}

					// A failed load leaves the view blank; nothing is retried.
					@Override
					public void imageErrorLoading(String imageUrl) {
					}
				}, true, OpenFileUtils.getAppDownloadDir());
		return imageView;
	}
}
