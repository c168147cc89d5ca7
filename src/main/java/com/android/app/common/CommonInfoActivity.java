/*
 * Shows a full-screen detail page for an AppMessage taken from the launching Intent: its name,
 * HTML description, up to five screenshots in a CommonHSVLayout row, and a CommonProgressBar that
 * starts once its layout is tapped. onCreate sizes the scroll body to the screen height minus
 * fixed bars, then init runs initResource, getIntentRequest, initEvent, refreshViews and request
 * in that order. It reports a "show" status through MessageService and copies the screen size into
 * CommonBean for the image dialog. It also listens under "ACTION_GAME" and passes a no-network
 * event on to the progress bar. Back must be pressed twice to leave.
 */
package com.android.app.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.app.source.OpenRequestImpl;
import com.android.app.source.context.EventObserver;
import com.android.app.source.context.NoticeContext;
import com.android.app.source.context.OpenContext;
import com.android.app.source.entity.AppMessage;
import com.android.app.source.entity.NoticeContextImpl;
import com.android.app.source.service.MessageService;
import com.android.app.source.util.AndroidUtils;
import com.android.app.source.util.OpenLog;
import com.android.app.source.util.StringUtils;
import com.android.emily.wallpaper.lotus.R;

import java.util.HashMap;
import java.util.Map;

public class CommonInfoActivity extends Activity implements ContextViewInit,
		View.OnClickListener, EventObserver {
	protected static final String TAG = "AppInfoActivity";
	protected ImageView pauseImage;
	protected ImageView cancelImage;

	protected int screenWidth;
	protected int screenHeight;
	protected TextView common_title;
	protected TextView common_label1;
	protected AppMessage appMessage;
	protected TextView txt_des;
	protected RelativeLayout progressFullLayout;
	protected RelativeLayout progressBarLayout;
	protected LinearLayout pauseImageView_ll;
	protected LinearLayout cancelImageView_ll;
	protected TextView progressTextView;
	protected ImageView progressImgView;
	protected CommonProgressBar progressBar;
	protected ScrollView body_scrollview;
	private OpenContext openContext;
	private MessageService messageService;
	// contextsHSV
	private CommonHSVLayout movieLayout = null;
	private CommonHSVAdapter adapter = null;
	/**
	 * Set after the first tap, so the progress bar is started at most once for each activity.
	 */
	private boolean started = false;
	/**
	 * Counts fresh back presses; once it reaches one, the next back press exits.
	 */
	private int keyBackCnt = 0;

	public boolean showed = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 非标题头
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 窗口全屏显示
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A subclass that returns 0 gets no content view, and init never runs.
		if (getLayoutViewId() != 0) {
			setContentView(getLayoutViewId());
			body_scrollview = (ScrollView) super
					.findViewById(R.id.body_scrollview);
			// The layout must place body_scrollview inside a RelativeLayout, or this cast fails.
			RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) body_scrollview
					.getLayoutParams();
			// For example, an 800-pixel-high display gives 800 - 40 - 50 = 710.
			layParams.height = getContentHeight();
			OpenLog.d(TAG, "layParams.height ->" + layParams.height);
			body_scrollview.setLayoutParams(layParams);
			init();
		}

	}

	/**
	 * As a side effect, stores the display size in screenWidth and screenHeight, which
	 * refreshViews later copies into CommonBean.
	 */
	public int getContentHeight() {
		WindowManager w = this.getWindowManager();
		Display d = w.getDefaultDisplay();
		screenHeight = d.getHeight();
		screenWidth = d.getWidth();
		return screenHeight - getTopBarHeight() - getBottomBarHeight();
	}

	/**
	 * Fixed pixel values that subclasses can override to match their own bars.
	 */
	protected int getTopBarHeight() {
		return 40;
	}

	protected int getBottomBarHeight() {
		return 50;
	}

	/**
	 * initResource must come first, because refreshViews and request read appMessage, which
	 * initAppMessage loads.
	 */
	public void init() {
		initResource();
		getIntentRequest();
		initEvent();
		refreshViews();
		request();
	}

	@Override
	public void initResource() {
		progressFullLayout = (RelativeLayout) this
				.findViewById(R.id.progressFullLayout);
		progressBarLayout = (RelativeLayout) this
				.findViewById(R.id.progressBarLayout);
		progressBar = (CommonProgressBar) this.findViewById(R.id.progressBar);
		progressTextView = (TextView) this.findViewById(R.id.progressTextView);
		progressImgView = (ImageView) this.findViewById(R.id.progressImgView);
		pauseImageView_ll = (LinearLayout) this
				.findViewById(R.id.pauseImageView_ll);
		cancelImageView_ll = (LinearLayout) this
				.findViewById(R.id.cancelImageView_ll);
		pauseImage = (ImageView) this.findViewById(R.id.pauseImage);
		cancelImage = (ImageView) this.findViewById(R.id.cancelImage);
		common_title = (TextView) this.findViewById(R.id.common_title);
		txt_des = (TextView) this.findViewById(R.id.txt_des);
		common_label1 = (TextView) this.findViewById(R.id.common_label1);
		initAppMessage();
	}

	/**
	 * 设置信息
	 */
	private void initAppMessage() {
		// The Intent must carry an AppMessage under this key with a non-null image list, or the
		// following lines throw.
		appMessage = (AppMessage) getIntent().getSerializableExtra(
				"open.appMessage");
		String urlsStr = appMessage.getImgUrls();
		// For example, "a.jpg, b.jpg" gives two entries, and their spaces are trimmed below.
		String[] urls = urlsStr.split(",");

		movieLayout = (CommonHSVLayout) this.findViewById(R.id.movieLayout);
		// Must come before setAdapter, because the click handlers it installs open the dialog
		// created here.
		movieLayout.setContextsData(urls);
		adapter = new CommonHSVAdapter(this);
		// The same five-image cap as the dialog, and each map gets a one-based "index" that the
		// layout turns back into a position.
		int imageLength = urls.length > 5 ? 5 : urls.length;
		for (int i = 0; i < imageLength; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", urls[i].trim());
			map.put("index", i + 1);
			adapter.addObject(map);
		}
		movieLayout.setAdapter(adapter);

		progressBar.bindViews(pauseImageView_ll, cancelImageView_ll,
				pauseImage, cancelImage, progressTextView, progressImgView,
				false);
		progressBar.bindData(this, appMessage);
	}

	@Override
	public void getIntentRequest() {

	}

	@Override
	public void request() {
		this.send("show");
	}

	/**
	 * Reports the given usage status for this message, identified by its id, key and package.
	 */
	public void send(String usageStatus) {
		long msgId = appMessage.getMsgId();
		String msgKey = appMessage.getMsgKey();
		String appPackage = appMessage.getAppPackage();
		getMessageService().sendMessageStatus(msgId, msgKey, usageStatus,
				appPackage);
	}

	@Override
	public void initEvent() {
		progressBarLayout.setOnClickListener(this);
		// Makes this activity's onReceive get events registered under "ACTION_GAME".
		OpenRequestImpl.getInstance().registerEventObserver("ACTION_GAME", this);
	}

	@Override
	public void refreshViews() {
		AndroidUtils.setTextViewValue(common_title, appMessage.getAppName());
		AndroidUtils.setTextViewValue(common_label1, "游戏介绍");
		txt_des.setText(Html.fromHtml(appMessage.getDesV2()));
		NoticeContext noticeContext = new NoticeContextImpl(this);
		// The message id is narrowed to an int before it is passed to displayNotice.
		noticeContext.displayNotice(appMessage.getMsgId().intValue());

		// 设置commonBean
		if (screenWidth == 0) {
			// Fills screenWidth and screenHeight if they are still zero before they are shared.
			this.getContentHeight();
		}
		// CommonImageFlipperDialog scales images to this width, so it must be set before any
		// thumbnail is tapped.
		CommonBean.screenWidth = screenWidth;
		CommonBean.screenHeight = screenHeight;
	}

	public MessageService getMessageService() {
		// Built lazily on first use and then reused.
		if (messageService == null) {
			messageService = new MessageService(openContext);
		}
		return messageService;
	}

	protected int getLayoutViewId() {
		return R.layout.layout_common;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.progressBarLayout:
			OpenLog.d(TAG, "v.getId()->" + v.getId());
			// Later taps do nothing once the progress bar has started.
			if (!started) {
				this.startDowned();
				started = true;
			}
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	protected void startDowned() {
		progressBar.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first fresh back press is only counted and consumed, and a repeat from a held key
		// goes to default handling. After one press has been counted, the next one calls
		// exitAppInfo and then the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyBackCnt >= 1) {
				this.exitAppInfo();
				return super.onKeyDown(keyCode, event);
			} else {
				if (event.getRepeatCount() == 0) {
					keyBackCnt++;
					return false;
				} else {
					return super.onKeyDown(keyCode, event);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exitAppInfo() {
		OpenLog.d(TAG, "exitAppInfo");
		showed=false;
		finish();
	}

	@Override
	public void onReceive(String name, Object source, Object data) {
		// Only the no-network source triggers an action, and the event name is not checked.
		if (StringUtils.equals("ACTION_NO_NETWORK_STATUS", source)) {
			if (progressBar != null) {
				progressBar.disconect();
			}
		}
	}
}
