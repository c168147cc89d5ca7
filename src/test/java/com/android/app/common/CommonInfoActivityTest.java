/*
 * Robolectric tests of the info page. open builds an AppMessage and starts CommonInfoActivity with
 * it as the "open.appMessage" extra. Screenshots and most downloads are file urls into the
 * project's gfx assets, while pause and cancel use a local HTTP server that holds back the second
 * half of the file. The image loader and the download run on background threads that post to the
 * paused main looper, so waitFor polls and idles the looper until a condition holds.
 */
package com.android.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.source.entity.AppMessage;
import com.android.app.source.service.MessageService;
import com.android.app.source.util.OpenFileUtils;
import com.android.emily.wallpaper.lotus.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CommonInfoActivityTest {
	private static final String APK = "application/vnd.android.package-archive";

	/**
	 * A file URI relative to the working directory, so these tests must run from the project root.
	 */
	private static String url(String name) {
		return new File("src/main/assets/gfx/" + name).toURI().toString();
	}

	/**
	 * The first argument is the download url and the rest become the comma-separated imgUrls. The
	 * msgId 7 doubles as the notification id in the first test.
	 */
	private static CommonInfoActivity open(String downloadUrl, String... images) {
		AppMessage message = new AppMessage();
		message.setMsgId(7L);
		message.setMsgKey("key7");
		message.setAppPackage("com.example.game");
		message.setAppName("Sakura Run");
		message.setDesV2("<b>Run</b> through the petals");
		message.setImgUrls(String.join(",", images));
		message.setDownloadUrl(downloadUrl);
		Intent intent = new Intent().putExtra("open.appMessage", message);
		return Robolectric.buildActivity(CommonInfoActivity.class, intent).setup().get();
	}

	/**
	 * Each of up to 500 rounds sleeps 10 ms and then idles the main looper so posted runnables
	 * run, about five seconds in all. If the condition never holds, the final assert fails.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static String text(CommonInfoActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void click(CommonInfoActivity page, int id) {
		page.findViewById(id).performClick();
	}

	/**
	 * A notification with id 7 is posted first so the test can see the page cancel it. Seven
	 * screenshots are given but only five thumbnails are expected, and the HTML description must
	 * come out as plain text.
	 */
	@Test
	public void pageShowsTheMessageAndAtMostFiveScreenshots() {
		NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notices.notify(7, new Notification());
		CommonInfoActivity page = open(url("bg1.png"), url("bg1.png"), url("bg2.png"), url("bg3.png"),
				url("sakura.png"), url("flicker.png"), url("siyecao.png"), url("buttyfly.png"));

		assertEquals("Sakura Run", text(page, R.id.common_title));
		assertEquals("游戏介绍", text(page, R.id.common_label1));
		assertEquals("Run through the petals", text(page, R.id.txt_des).trim());
		assertEquals(5, ((CommonHSVLayout) page.findViewById(R.id.movieLayout)).getChildCount());
		// The first line logged under MessageService's tag must be the show status of this
		// message.
		assertEquals("msgId=7 msgKey=key7 status=show appPackage=com.example.game",
				ShadowLog.getLogsForTag(MessageService.TAG).get(0).msg);
		assertNull(shadowOf(notices).getNotification(7));
		assertEquals(page.getWindowManager().getDefaultDisplay().getWidth(), CommonBean.screenWidth);
	}

	/**
	 * A png asset serves as the "apk", since the bar copies any file it is given. The saved file
	 * must keep the source's length and be named after the package.
	 */
	@Test
	public void firstTapDownloadsToTheInstallerAndASecondStartsNothing() throws Exception {
		final CommonInfoActivity page = open(url("buttyfly.png"), url("sakura.png"));
		final ProgressBar bar = (ProgressBar) page.findViewById(R.id.progressBar);
		click(page, R.id.progressBarLayout);
		waitFor(() -> "下载完成".equals(text(page, R.id.progressTextView)));

		Intent install = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(APK, install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("com.example.game.apk", apk.getName());
		assertEquals(new File("src/main/assets/gfx/buttyfly.png").length(), apk.length());

		// A second tap must leave the bar at 100 rather than restart it.
		click(page, R.id.progressBarLayout);
		assertEquals(100, bar.getProgress());
	}

	/** Serves a 20000-byte app: the first half at once, the rest once rest is counted down. */
	private static HttpServer serveHalfUntil(final CountDownLatch rest) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, 20000);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(new byte[10000]);
				out.flush();
				rest.await();
				out.write(new byte[10000]);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		server.start();
		return server;
	}

	/**
	 * Returns once the bar shows 50, that is, after the first half is read and before the second
	 * half is sent.
	 */
	private static CommonInfoActivity startHalfDownload(HttpServer server) throws Exception {
		CommonInfoActivity page = open("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk",
				url("sakura.png"));
		final ProgressBar bar = (ProgressBar) page.findViewById(R.id.progressBar);
		click(page, R.id.progressBarLayout);
		waitFor(() -> bar.getProgress() == 50);
		return page;
	}

	/**
	 * Pauses at 50% and then releases the second half. The 200 ms sleep and looper idle give the
	 * download a chance to finish wrongly; it must not, because the loop waits before its next
	 * read. A second click resumes it to completion.
	 */
	@Test
	public void pauseHoldsTheDownloadUntilResumed() throws Exception {
		CountDownLatch rest = new CountDownLatch(1);
		HttpServer server = serveHalfUntil(rest);
		try {
			final CommonInfoActivity page = startHalfDownload(server);
			click(page, R.id.pauseImageView_ll);
			assertEquals("已暂停", text(page, R.id.progressTextView));
			rest.countDown();
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull("paused, so not finished", shadowOf(page).getNextStartedActivity());

			click(page, R.id.pauseImageView_ll);
			waitFor(() -> "下载完成".equals(text(page, R.id.progressTextView)));
			assertEquals(APK, shadowOf(page).getNextStartedActivity().getType());
		} finally {
			server.stop(0);
		}
	}

	/**
	 * After cancel, releasing the latch lets the blocked read return, so the loop sees the stop
	 * and deletes the part file. No installer may start.
	 */
	@Test
	public void cancelStopsTheDownloadAndDeletesThePartFile() throws Exception {
		CountDownLatch rest = new CountDownLatch(1);
		HttpServer server = serveHalfUntil(rest);
		try {
			CommonInfoActivity page = startHalfDownload(server);
			final File part = new File(OpenFileUtils.getAppDownloadDir(), "com.example.game.apk");
			assertTrue(part.exists());
			click(page, R.id.cancelImageView_ll);
			rest.countDown();
			waitFor(() -> !part.exists());
			assertEquals("已取消", text(page, R.id.progressTextView));
			assertNull(shadowOf(page).getNextStartedActivity());
		} finally {
			server.stop(0);
		}
	}

	/**
	 * With no active network, the missing file url fails the download, and the failure must reach
	 * the bar through the no-network event as the disconnected text.
	 */
	@Test
	public void failedDownloadWithoutNetworkDisconnectsTheBarThroughTheEvent() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		final CommonInfoActivity page = open(url("missing.apk"), url("sakura.png"));
		click(page, R.id.progressBarLayout);
		waitFor(() -> "网络已断开".equals(text(page, R.id.progressTextView)));
	}

	/**
	 * The first back press returns false and does not finish the page; the second finishes it.
	 */
	@Test
	public void firstBackIsSwallowedAndTheSecondLeaves() {
		CommonInfoActivity page = open(url("sakura.png"), url("sakura.png"));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertFalse(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(page.isFinishing());
	}

	/**
	 * Clicks the thumbnail at index and returns the first shown dialog of the screenshot type. It
	 * fails if none was opened.
	 */
	private static CommonImageFlipperDialog tapThumbnail(CommonInfoActivity page, int index) {
		((CommonHSVLayout) page.findViewById(R.id.movieLayout)).getChildAt(index).performClick();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof CommonImageFlipperDialog) {
				return (CommonImageFlipperDialog) dialog;
			}
		}
		throw new AssertionError("no screenshot dialog");
	}

	/**
	 * True only when the indicator at that index is enabled and the other four are not.
	 */
	private static boolean enabledOnly(CommonImageFlipperDialog dialog, int indicator) {
		int[] ids = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};
		for (int i = 0; i < ids.length; i++) {
			if (dialog.getView().findViewById(ids[i]).isEnabled() != (i == indicator)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds a down and an up event at y 100 with a velocity ten times the distance. The inner
	 * gesture class needs its dialog as the outer instance.
	 */
	private static void fling(CommonImageFlipperDialog dialog, float fromX, float toX) {
		dialog.new FlipperGesture().onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0),
				MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 100, 0), (toX - fromX) * 10, 0);
	}

	/**
	 * The first url is the download, so three screenshots remain, and index 1 is the butterfly
	 * image. It must be scaled to the screen width, with its height expected to be half of that.
	 * Indicators four and five stay hidden, and the loading spinner must be dismissed.
	 */
	@Test
	public void tappedScreenshotOpensScaledToTheScreenWidthWithItsIndicator() throws Exception {
		CommonInfoActivity page = open(url("sakura.png"), url("sakura.png"), url("buttyfly.png"), url("bg1.png"));
		final CommonImageFlipperDialog dialog = tapThumbnail(page, 1);
		waitFor(() -> enabledOnly(dialog, 1));

		ImageSwitcher switcher = (ImageSwitcher) dialog.getView().findViewById(R.id.image_switcher);
		ImageView shown = (ImageView) switcher.getCurrentView();
		assertEquals(CommonBean.screenWidth, shown.getDrawable().getIntrinsicWidth());
		assertEquals(CommonBean.screenWidth / 2, shown.getDrawable().getIntrinsicHeight());
		assertEquals(View.GONE, dialog.getView().findViewById(R.id.img4).getVisibility());
		assertEquals(View.GONE, dialog.getView().findViewById(R.id.img5).getVisibility());
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
	}

	/**
	 * Flinging left from index 1 goes to 2, and two flings right go back to 0. A further fling
	 * right at 0 must open no new spinner and keep indicator 0; only the start end is checked
	 * here.
	 */
	@Test
	public void flingsStepThroughTheShownImagesClampedAtTheEnds() throws Exception {
		CommonInfoActivity page = open(url("sakura.png"), url("sakura.png"), url("buttyfly.png"), url("bg1.png"));
		final CommonImageFlipperDialog dialog = tapThumbnail(page, 1);
		waitFor(() -> enabledOnly(dialog, 1));
		fling(dialog, 300, 100);
		waitFor(() -> enabledOnly(dialog, 2));
		fling(dialog, 100, 300);
		fling(dialog, 100, 300);
		waitFor(() -> enabledOnly(dialog, 0));

		Dialog spinner = ShadowDialog.getLatestDialog();
		fling(dialog, 100, 300);
		assertSame("no load before the first image", spinner, ShadowDialog.getLatestDialog());
		assertTrue(enabledOnly(dialog, 0));
	}

	/**
	 * The only screenshot is a missing file. The page must show the load-failed toast, dismiss the
	 * spinner and leave the body visible.
	 */
	@Test
	public void unreadableScreenshotSaysSoAndLeavesNoSpinnerOrHiddenBody() throws Exception {
		CommonInfoActivity page = open(url("sakura.png"), url("missing.png"));
		CommonImageFlipperDialog dialog = tapThumbnail(page, 0);
		waitFor(() -> "图片加载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_body).getVisibility());
	}
}
