/*
 * Downloads the app named by an AppMessage on a background thread into "<package>.apk" in the
 * download folder, posting percent updates back through a main-looper handler. bindViews wires the
 * pause and cancel clicks, and bindData must run before start because the download thread reads
 * appMessage and context. The paused, stopped and cancelled flags are shared between the UI thread
 * and the download thread; lock guards pause and stop, so a paused download wakes on either. A
 * finished download opens the package installer, while a failed one removes the file and shows a
 * failure or raises a no-network event.
 */
package com.android.app.common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.source.OpenRequestImpl;
import com.android.app.source.entity.AppMessage;
import com.android.app.source.util.AndroidUtils;
import com.android.app.source.util.OpenFileUtils;
import com.android.app.source.util.OpenLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The download bar of the info page: downloads the promoted app with its progress shown, can be
 * paused, resumed and cancelled, and offers the finished file to the package installer.
 */
public class CommonProgressBar extends ProgressBar {
	private static final String TAG = "CommonProgressBar";
	/**
	 * The download thread never touches views itself; every view change it causes is posted
	 * through this main-looper handler.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Monitor for pause and stop: both change under it and notify it, and waitWhilePaused waits on
	 * it.
	 */
	private final Object lock = new Object();
	private LinearLayout pauseLayout;
	private LinearLayout cancelLayout;
	private TextView progressText;
	private ImageView progressImage;
	private Context context;
	private AppMessage appMessage;
	/**
	 * The three flags are volatile because the click handlers write them on the UI thread and the
	 * download thread reads them. Nothing here sets stopped or cancelled back to false.
	 */
	private volatile boolean paused;
	private volatile boolean stopped;
	private volatile boolean cancelled;

	public CommonProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param showControls whether pause and cancel show before the download starts
	 */
	public void bindViews(LinearLayout pauseLayout, LinearLayout cancelLayout,
			ImageView pauseImage, ImageView cancelImage, TextView progressText,
			ImageView progressImage, boolean showControls) {
		this.pauseLayout = pauseLayout;
		this.cancelLayout = cancelLayout;
		this.progressText = progressText;
		this.progressImage = progressImage;
		// With controls hidden, pause and cancel only appear once start makes them visible.
		if (!showControls) {
			AndroidUtils.goneViews(pauseLayout, cancelLayout);
		}
		pauseLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePause();
			}
		});
		cancelLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	public void bindData(Context context, AppMessage appMessage) {
		this.context = context;
		this.appMessage = appMessage;
		// Resets the bar to 0 with the tap-to-download text; it does not touch the flags, so it
		// does not undo an earlier stop.
		setProgress(0);
		AndroidUtils.setTextViewValue(progressText, "点击下载");
	}

	/**
	 * Each call starts a new download thread; nothing in this method stops a second call from
	 * starting another.
	 */
	public void start() {
		AndroidUtils.visibleView(pauseLayout);
		AndroidUtils.visibleView(cancelLayout);
		AndroidUtils.goneView(progressImage);
		showProgress(0);
		new Thread() {
			@Override
			public void run() {
				download();
			}
		}.start();
	}

	/** The network is gone: the download stops where it is. */
	public void disconect() {
		stop();
		AndroidUtils.goneViews(pauseLayout, cancelLayout);
		AndroidUtils.setTextViewValue(progressText, "网络已断开");
	}

	private void togglePause() {
		// Flipping under the lock and calling notifyAll wakes a download thread waiting in
		// waitWhilePaused so it re-checks; resuming lets it read the next chunk.
		synchronized (lock) {
			paused = !paused;
			lock.notifyAll();
		}
		// Redraws the current percent so the text switches between the paused label and "N%".
		showProgress(getProgress());
	}

	private void cancel() {
		// cancelled is written before stop sets stopped, so a download thread that sees stopped
		// also sees cancelled and deletes the file.
		cancelled = true;
		stop();
		// Calls setProgress directly because showProgress ignores everything once stopped is true.
		setProgress(0);
		AndroidUtils.goneViews(pauseLayout, cancelLayout);
		AndroidUtils.setTextViewValue(progressText, "已取消");
	}

	private void stop() {
		synchronized (lock) {
			stopped = true;
			lock.notifyAll();
		}
	}

	private void showProgress(int percent) {
		// Once stopped, late updates posted by the download thread cannot overwrite the cancelled
		// or disconnected text. While paused, the bar still moves to percent, but the text shows
		// the paused label instead of, for example, "50%".
		if (!stopped) {
			setProgress(percent);
			AndroidUtils.setTextViewValue(progressText, paused ? "已暂停" : percent + "%");
		}
	}

	/** Waits while paused; true once the download is stopped. */
	private boolean waitWhilePaused() throws InterruptedIOException {
		synchronized (lock) {
			// The loop re-checks after every wake-up, so only a stop or a resume ends the wait. A
			// stop while paused ends it at once.
			while (paused && !stopped) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					// Turning the interrupt into an InterruptedIOException sends it to download's
					// IOException handler, which treats it as a failed download.
					throw new InterruptedIOException();
				}
			}
			return stopped;
		}
	}

	private void download() {
		// The target file is named after the package, so a later download of the same package
		// writes over it.
		final File file = new File(OpenFileUtils.getAppDownloadDir(), appMessage.getAppPackage() + ".apk");
		try {
			URLConnection connection = new URL(appMessage.getDownloadUrl()).openConnection();
			// getContentLength gives -1 when the length is unknown; total stays as that value and
			// then no percent is ever shown.
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int percent = 0;
				int n;
				// The pause and stop check comes before each read, so a pause holds the download
				// before its next chunk. A stop during a blocked read takes effect only after that
				// read returns and its chunk is written.
				while (!waitWhilePaused() && (n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					// The total > 0 guard avoids dividing by zero or by -1, and a post is made
					// only when the whole percent changes. For example, with total 20000, 8192
					// bytes give 819200 / 20000 = 40, so 40 is posted; a later chunk that still
					// gives 40 posts nothing.
					if (total > 0 && done * 100 / total != percent) {
						percent = (int) (done * 100 / total);
						// The lambda-free Runnable needs a final copy because percent keeps
						// changing in the loop.
						final int shown = percent;
						handler.post(new Runnable() {
							@Override
							public void run() {
								showProgress(shown);
							}
						});
					}
				}
			} finally {
				in.close();
				out.close();
			}
			// The loop ends either at end of stream or on a stop, so stopped is checked again
			// here. A cancel deletes the file, while a disconnect keeps it.
			if (stopped) {
				if (cancelled) {
					file.delete();
				}
				return;
			}
			// finished runs on the main thread because it changes views and starts an activity.
			handler.post(new Runnable() {
				@Override
				public void run() {
					finished(file);
				}
			});
		} catch (IOException e) {
			OpenLog.d(TAG, "download failed: " + e);
			file.delete();
			// The network state is read on the download thread, before posting, and chosen from
			// there.
			final boolean connected = isNetworkConnected();
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (connected) {
						AndroidUtils.setTextViewValue(progressText, "下载失败");
					} else {
						// With no network, observers of "ACTION_GAME" are told instead of the bar
						// being written directly. The info-page test expects this event to end
						// with the bar showing the disconnected text.
						OpenRequestImpl.getInstance().notifyEventObservers("ACTION_GAME",
								"ACTION_NO_NETWORK_STATUS", appMessage);
					}
				}
			});
		}
	}

	private void finished(File file) {
		// A cancel or disconnect can come between the post and this run, so the stop is checked
		// again here.
		if (stopped) {
			return;
		}
		showProgress(100);
		AndroidUtils.goneViews(pauseLayout, cancelLayout);
		AndroidUtils.setTextViewValue(progressText, "下载完成");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Uses the package-archive MIME type, so the system offers the file to the package
		// installer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets a non-activity context start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null active network counts as disconnected.
		return info != null && info.isConnected();
	}
}
