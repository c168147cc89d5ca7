/*
 * Each loadDrawable call runs on its own thread: it reads the image bytes from a copy saved
 * before, or else from the url, decodes them, and posts the result to the main looper. Exactly one
 * callback method runs per call, on the main thread: imageLoaded with a drawable, or
 * imageErrorLoading when reading or decoding failed.
 */
package com.android.app.source.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Loads images off the main thread and answers on it. */
public class AsyncLoader {
	private static final String TAG = "AsyncLoader";

	public interface ImageCallback {
		void imageLoaded(Drawable drawable, String imageUrl);

		void imageErrorLoading(String imageUrl);
	}

	/**
	 * Uses the copy saved under dir before, else reads imageUrl (http or file) and, when
	 * saveToFile is set, keeps a copy there.
	 */
	public void loadDrawable(final Context context, final String imageUrl,
			final ImageCallback callback, final boolean saveToFile, final String dir) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Drawable drawable = null;
				try {
					// The saved copy is named by the hex form of the url's String hashCode, so the
					// same url finds the same file in later calls.
					File saved = new File(dir, Integer.toHexString(imageUrl.hashCode()));
					boolean cached = saved.isFile();
					// A saved copy wins over the network; otherwise URL handles http and file urls
					// alike.
					byte[] data = read(cached ? new FileInputStream(saved) : new URL(imageUrl).openStream());
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					// decodeByteArray gives null for bytes that are not an image, and then nothing
					// is saved and the error callback runs.
					if (bitmap != null) {
						drawable = new BitmapDrawable(context.getResources(), bitmap);
						// Only a fresh download is written out, and only when saveToFile is set.
						if (saveToFile && !cached) {
							OutputStream out = new FileOutputStream(saved);
							try {
								out.write(data);
							} finally {
								out.close();
							}
						}
					}
				} catch (IOException e) {
					// An IOException, such as a missing file or an unreachable host, is logged and
					// ends in the error callback.
					OpenLog.d(TAG, "load failed " + imageUrl + ": " + e);
				}
				final Drawable result = drawable;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callback.imageLoaded(result, imageUrl);
						} else {
							callback.imageErrorLoading(imageUrl);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Reads the whole stream into memory in 8192-byte chunks and closes it in the finally block,
	 * even when a read fails.
	 */
	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
