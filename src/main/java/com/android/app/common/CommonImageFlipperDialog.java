/*
 * Shows a dialog at least as wide as the shared screen width that pages through up to five image
 * URLs with left and right flings. Each image loads through AsyncLoader into an ImageSwitcher
 * while a progress spinner replaces the body. The caller sets a starting index, shows the dialog
 * and then calls request; onCreate wires the layout, gesture detector and switcher before that
 * first load. Flings reach nextPicture or prePicture through dispatchTouchEvent, and these keep
 * curIndex inside the page range and reload. After each successful load the image is rescaled to
 * the screen width, and only the matching indicator among img1 to img5 is left enabled.
 */
package com.android.app.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.android.app.source.util.AndroidUtils;
import com.android.app.source.util.AsyncLoader;
import com.android.app.source.util.OpenFileUtils;
import com.android.emily.wallpaper.lotus.R;

public class CommonImageFlipperDialog extends Dialog implements ContextViewInit, ViewSwitcher.ViewFactory, View.OnTouchListener {

	/**
	 * Minimum horizontal travel in pixels, and minimum horizontal speed in pixels per second, for
	 * a fling to change the page.
	 */
	private static final int FLING_MIN_DISTANCE = 20;
	private static final int FLING_MIN_VELOCITY = 3;
	private GestureDetector mGestureDetector;
	private RelativeLayout rl_body;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private ImageView img5;
	/**
	 * Position in urls of the shown image; setSelectedIndex sets it as given, and the paging
	 * methods keep it between 0 and imageLength - 1.
	 */
	private int curIndex=0;
	/**
	 * Page count: urls.length capped at five to match the five indicator views, and zero until
	 * initResource runs.
	 */
	private int imageLength=0;
	private ImageSwitcher switcher;
	protected Context context;
	private String[] urls;
	private View sourceView;
	private ProgressDialog _progressDialog;
	/**
	 * Download directory passed to AsyncLoader with every load, taken from OpenFileUtils when the
	 * dialog is built.
	 */
	public String downRoot;
	public CommonImageFlipperDialog(Context context,String[] urls) {
		super(context, R.style.commonDialogTheme);
		this.context = context;
		this.urls = urls;
		if(downRoot == null){
			downRoot = OpenFileUtils.getAppDownloadDir();
		}
	}
	
	public void setSelectedIndex(int index){
		curIndex = index;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflation must come before initResource, which looks up every child view inside
		// sourceView.
		sourceView = LayoutInflater.from(context).inflate(R.layout.dialog_common_flipper, null);
		setContentView(sourceView);
		sourceView.setMinimumWidth(CommonBean.screenWidth);
		initResource();
		getIntentRequest();
		initEvent();
		refreshViews();
	}
	
	public View getView(){
		return this.sourceView;
	}
	
	@Override
	public void initResource() {
		// The detector is fed from dispatchTouchEvent, so it sees flings anywhere in the dialog.
		mGestureDetector = new GestureDetector(new FlipperGesture());
		img1 = (ImageView) sourceView.findViewById(R.id.img1);
		img2 = (ImageView) sourceView.findViewById(R.id.img2);
		img3 = (ImageView) sourceView.findViewById(R.id.img3);
		img4 = (ImageView) sourceView.findViewById(R.id.img4);
		img5 = (ImageView) sourceView.findViewById(R.id.img5);
		// For example, seven URLs give imageLength 5, so only the first five pages can be reached.
		imageLength = urls.length>5?5:urls.length;
		rl_body = (RelativeLayout)sourceView.findViewById(R.id.rl_body);
		switcher = (ImageSwitcher) sourceView.findViewById(R.id.image_switcher);
		// The switcher calls makeView to build its child ImageViews.
		switcher.setFactory(this);
	}

	@Override
	public void getIntentRequest() {

	}

	@Override
	public void initEvent() {
		sourceView.setLongClickable(false);
	}

	@Override
	public void refreshViews() {
		// Hides the indicators past imageLength; for example, 3 hides img4 and img5, while 5 or
		// more hides none, and so does 0.
		if(imageLength == 4){
			AndroidUtils.goneViews(img5);
		}else if(imageLength == 3){
			AndroidUtils.goneViews(img5,img4);
		}else if(imageLength== 2){
			AndroidUtils.goneViews(img5,img4,img3);
		}else if(imageLength == 1){
			AndroidUtils.goneViews(img5,img4,img3,img2);
		}
		
	}

	public void refreshDraw() {
		
	}

	@Override
	public void request() {
		// The first load at curIndex uses the forward animation.
		loadImage(false);
	}
	
	private void prePicture(){
		// The index moves first and is put back at the left edge, so a fling past the first image
		// neither reloads nor changes the page.
		curIndex--;
		if(curIndex < 0){
			curIndex = 0;
		}else{
			loadImage(true);
		}
	}
	
	private void nextPicture(){
		// At the last page the increment is undone; for example, with imageLength 3 and curIndex
		// 2, a fling sets it to 3 and then back to 2, with no reload.
		curIndex++;
		if(curIndex >= imageLength){
			curIndex = imageLength - 1 ;
		}else{
			loadImage(false);
		}
	}
	
	/**
	 * Loads the image at the current index into the switcher.
	 * @param prePicture true when moving back, selects the reverse animation
	 */
	public void loadImage(final boolean prePicture) {
		// curIndex must lie within urls; trim removes spaces left over from splitting a comma
		// list.
		String imgUrl = urls[curIndex].trim();
		AsyncLoader imageLoader = new AsyncLoader();
		AsyncLoader.ImageCallback imageCallback = new AsyncLoader.ImageCallback() {
			
			@Override
		    public void imageLoaded(Drawable drawable, String imageUrl) {
				dismissProgressDialog();
				AndroidUtils.visibleView(rl_body);
				// Backward moves slide in from the left and out to the right, and forward moves do
				// the opposite.
				if(prePicture){
					switcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
					switcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
				}else{
					switcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
					switcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
				}
				// A null drawable keeps the previous image, but the indicators below still update.
				if(drawable != null){
					switcher.setImageDrawable(_resetDrawable(drawable));
				}
				// curIndex is read when the callback runs, so the indicator follows the index at
				// that moment.
				setEnableImageView(curIndex);
				
		    }

			@Override
			public void imageErrorLoading(String imageUrl) {
				// The spinner goes and the body comes back here too, so a failed load does not
				// leave the dialog loading.
				dismissProgressDialog();
				AndroidUtils.visibleView(rl_body);
				Toast.makeText(context, "图片加载失败", Toast.LENGTH_LONG).show();
			}
			
			
		};
		// The body is hidden while loading and shown again in imageLoaded or imageErrorLoading.
		AndroidUtils.goneView(rl_body);
		showProgressDialog("正在加载,请稍候...");
		imageLoader.loadDrawable(context, imgUrl, imageCallback, true,downRoot);
	}
	
	/**
	 * Redraws the drawable into a new bitmap exactly CommonBean.screenWidth wide, scaling the
	 * height to keep the aspect ratio; both branches give the same result. For example, on a
	 * 320-wide screen a 640x480 image becomes 320x240, and a 160x200 image becomes 320x400.
	 */
	public Drawable _resetDrawable(Drawable drawable){
		int imgWidth = drawable.getIntrinsicWidth();
		int imgHeight = drawable.getIntrinsicHeight();
		int adjustWidth =imgWidth;
		int adjustHeight=imgHeight;
		Log.i("height", imgHeight + "");
		Log.i("width", imgWidth + "");
		if (imgWidth > CommonBean.screenWidth) {
			adjustWidth = CommonBean.screenWidth;
			adjustHeight = new Float((float) adjustWidth * imgHeight / imgWidth).intValue();
			adjustWidth =  CommonBean.screenWidth;
		} else {
			adjustWidth =  CommonBean.screenWidth;
			adjustHeight = new Float((float) adjustWidth * imgHeight / imgWidth).intValue();
		}
		Log.i("after height", adjustHeight + "");
		Log.i("after width", adjustWidth + "");
		// ARGB_8888 keeps transparency when the drawable is not opaque; otherwise the smaller
		// RGB_565 is used.
		Bitmap bitmap = Bitmap.createBitmap(
				adjustWidth,
				adjustHeight,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, adjustWidth, adjustHeight);
		drawable.draw(canvas);
		return new BitmapDrawable(bitmap);
	}
	
	private void setImageEnable(ImageView...imageViews){
		if(imageViews == null || imageViews.length == 0){
			return;
		}else{
			for(ImageView imageView: imageViews){
				imageView.setEnabled(true);
			}
		}
	}
	
	private void setImageDisable(ImageView...imageViews){
		if(imageViews == null || imageViews.length == 0){
			return;
		}else{
			for(ImageView imageView: imageViews){
				imageView.setEnabled(false);
			}
		}
	}
	
	/**
	 * Enables only the indicator at index and disables the other four; any index outside 0 to 4
	 * changes nothing.
	 */
	public void setEnableImageView(int index){
		if(index == 0){
			setImageEnable(img1);
			setImageDisable(img2,img3,img4,img5);
		}else if(index == 1){
			setImageEnable(img2);
			setImageDisable(img1,img3,img4,img5);
		}else if(index == 2){
			setImageEnable(img3);
			setImageDisable(img1,img2,img4,img5);
		}else if(index == 3){
			setImageEnable(img4);
			setImageDisable(img1,img2,img3,img5);
		}else if(index == 4){
			setImageEnable(img5);
			setImageDisable(img1,img2,img3,img4);
		}
	}

	/**
	 * Each switcher child has a black background and fills its frame, with the image cropped to
	 * cover it.
	 */
	@Override
	public View makeView() {
		ImageView i = new ImageView(context);
        i.setBackgroundColor(0xFF000000);
        i.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        return i;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the detector before normal dispatch, and its result is ignored, so
		// child views still get the event too.
		this.mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	public class FlipperGesture implements GestureDetector.OnGestureListener{

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A leftward drag of more than 20 pixels shows the next image, and a rightward one
			// shows the previous; for example, going from x=200 to x=150 at velocity -400 moves
			// forward.
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				// Fling left
				nextPicture();
			} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				prePicture();
			}
			// Returning false leaves the event unconsumed for other handlers.
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		
	}
	
	public GestureDetector getGestureDetector() {
        return mGestureDetector;
    }
	
	 /**
	  * Whenever the last spinner was dismissed, a new one is built, because dismissProgressDialog
	  * clears the field.
	  */
	 protected void showProgressDialog(CharSequence message) {
	        if (_progressDialog == null) {
	            _progressDialog = new ProgressDialog(getContext());
	            _progressDialog.setIndeterminate(true);
	        }

	        if (_progressDialog != null) {

	            _progressDialog.setMessage(message);
	            _progressDialog.show();
	        }
	    }

	    protected void dismissProgressDialog() {
	        if (_progressDialog != null) {

	            _progressDialog.dismiss();
	        }
	        // With the field cleared, the next load gets a fresh spinner, and a repeated dismiss
	        // does nothing.
	        _progressDialog = null;
	    }
}
