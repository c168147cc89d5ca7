package com.android.emily.wallpaper.lotus;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.android.app.open.util.RandomUtils;
import com.android.app.open.wallpager.DeviceInfo;
import com.android.app.winni.Service;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class LiveWallpaperService extends BaseLiveWallpaperService implements IAccelerationListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 800;
	// ===========================================================
	// Fields
	// ===========================================================
	/** seleted scroll bars or scene. save to preferenceActivity */
	public static boolean lockScene = false;

	protected DeviceInfo deviceInfo = new DeviceInfo();

	private RepeatingSpriteBackground background;

	private BitmapTextureAtlas mButtyFlyAtlas;
	private TiledTextureRegion mButtyFlyRegion;

	private BitmapTextureAtlas mSiyecaoAtlas;
	private TiledTextureRegion mSiyecaoRegion;

	private BitmapTextureAtlas mBigSakuraAtlas;
	private TiledTextureRegion mBigSakuraRegion;

	private BitmapTextureAtlas mStarFlickerAtlas;
	private TiledTextureRegion mStarFlickerRegion;

	private BitmapTextureAtlas mSakuraBan1Atlas;
	private TiledTextureRegion mSakuraBan1Region;

	private BitmapTextureAtlas mSakuraBan2Atlas;
	private TiledTextureRegion mSakuraBan2Region;

	private BitmapTextureAtlas[] mSnowTextures = null;
    private TiledTextureRegion[] mSnowTextureRegions = null;
    private String[] fileNames = null;
    
	private Camera mCamera;
	
	private Scene mScene;
	
	private int curIndex = 0;

	private String[] bgs;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// This must run before the engine starts: it reads lockScene from preferences and seeds a
		// 480x800 screen size until onSurfaceChanged reports the real one.
		beforeLoadEngine();
		// The 480x800 camera is the coordinate space for every sprite position below.
		// RatioResolutionPolicy keeps that aspect ratio on any display.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true,
				ScreenOrientation.PORTRAIT_SENSOR,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera);
	}

	@Override
	public void onSurfaceChanged(final GLState pGLState, final int width,
			final int height) {
		// If the surface reports a zero size, the default display size is used instead, so
		// deviceInfo never holds zeros after this call.
		if (width > 0 && height > 0) {
			deviceInfo.setScreenHeight(height);
			deviceInfo.setScreenWidth(width);
		} else {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			int newwidth = wm.getDefaultDisplay().getWidth();
			int newheight = wm.getDefaultDisplay().getHeight();
			deviceInfo.setScreenHeight(newheight);
			deviceInfo.setScreenWidth(newwidth);
		}
	}

	@Override
	public void onCreateResources(
			final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		this.load();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	private int loadButtyfly = 1;
    private int loadSiyecao = 1;
    private int loadBigSakura  = 1;
    private int loadSakuraBan1  = 1;
    private int loadSakuraBan2  = 1;
    private int loadStar  = 1;
    private int loadSnow  = 1;
	
	private void load() {
		loadButtyfly = getResources().getInteger(R.integer.loadButtyfly);
		loadSiyecao = getResources().getInteger(R.integer.loadSiyecao);
		loadBigSakura = getResources().getInteger(R.integer.loadBigSakura);
		loadSakuraBan1 = getResources().getInteger(R.integer.loadSakuraBan1);
		loadSakuraBan2 = getResources().getInteger(R.integer.loadSakuraBan2);
		loadStar = getResources().getInteger(R.integer.loadStar);
		loadSnow = getResources().getInteger(R.integer.loadSnow);
		bgs = getResources().getStringArray(R.array.bgs);
	
		// 背景图片
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The first background is read directly from "gfx/" + bgs[curIndex]. curIndex starts at 0,
		// so bgs must hold at least one entry.
		background = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, getTextureManager(), 
				AssetBitmapTextureAtlasSource.create(getAssets(), "gfx/" + bgs[curIndex]),
				getVertexBufferObjectManager());
		
		// Each layer loads only when its resource flag is exactly 1. onCreateMyScene checks the
		// same flags, because the region of a skipped layer stays null.
		if(loadButtyfly == 1){
			// 蝴蝶
			mButtyFlyAtlas = new BitmapTextureAtlas(getTextureManager(), 256,
					128, TextureOptions.BILINEAR);
			// The sheet is cut into 4 x 2 = 8 frames on the 256x128 atlas.
			mButtyFlyRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mButtyFlyAtlas, this, "buttyfly.png",
							0, 0, 4, 2);
			mButtyFlyAtlas.load();
		}
		
		if(loadSiyecao == 1){
			mSiyecaoAtlas = new BitmapTextureAtlas(getTextureManager(), 128,
					128, TextureOptions.BILINEAR);
			// 苔藓
			mSiyecaoRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mSiyecaoAtlas, this, "siyecao.png",
							0, 0, 1, 1);
			mSiyecaoAtlas.load();
		}
		
		if(loadBigSakura == 1){
			
			// 樱花
			mBigSakuraAtlas = new BitmapTextureAtlas(getTextureManager(), 64, 64,
					TextureOptions.BILINEAR);
			mBigSakuraRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBigSakuraAtlas, this,
							"sakura.png", 0, 0, 1, 1);
			mBigSakuraAtlas.load();
		}

		if(loadSakuraBan1 == 1){
			// 花瓣1，花瓣
			mSakuraBan1Atlas = new BitmapTextureAtlas(getTextureManager(), 256,
					256, TextureOptions.BILINEAR);
			mSakuraBan1Region = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mSakuraBan1Atlas, this,
							"sakuraBan1.png", 0, 0, 7, 7);
			mSakuraBan1Atlas.load();
		}

		if(loadSakuraBan2  == 1){
			// 花瓣2.，黄色
			mSakuraBan2Atlas = new BitmapTextureAtlas(getTextureManager(), 256,
					256, TextureOptions.BILINEAR);
			mSakuraBan2Region = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mSakuraBan2Atlas, this,
							"sakuraBan2.png", 0, 0, 7, 7);
			mSakuraBan2Atlas.load();
		}

		if(loadStar == 1){
			
			// 星星，闪烁
			mStarFlickerAtlas = new BitmapTextureAtlas(getTextureManager(), 16, 16,
					TextureOptions.BILINEAR);
			mStarFlickerRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mStarFlickerAtlas, this,
							"flicker.png", 0, 0, 1, 1);
			mStarFlickerAtlas.load();
		}

		if(loadSnow == 1){
			
			// 雪
			fileNames = new String[] {"snow_big_1.png","snow_big_2.png","snow_big_3.png",
			    	 "snow_big_4.png","snow_big_5.png","snow_big_6.png","snow_tiny.png" };
			// Both arrays must have the same length as fileNames (7), since load(int) indexes all
			// three together.
			mSnowTextures = new BitmapTextureAtlas[fileNames.length];
			mSnowTextureRegions = new TiledTextureRegion[fileNames.length];
			
			for(int i = 0; i < mSnowTextures.length; i++){
				 load(i);
			}
		}
	}
	
	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		this.onCreateMyScene();
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);

	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		// The scene is reported ready first, so the update check never delays it. checkUpdate
		// swallows every exception.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
		checkUpdate();
	}

	private void onCreateMyScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		mScene = new Scene();
		
		mScene.setBackground(this.background);


		if(loadButtyfly == 1)
			buttyflysScene();
		if(loadSiyecao == 1)
			siyecaosScene();
		if(loadBigSakura == 1)
			bigSakarasScene();
		if(loadSakuraBan1 == 1)
			huaban1sScene();
		if(loadSakuraBan2 == 1)
			huaban2sScene();
		if(loadStar == 1)
			flickerStarScene();
		if(loadSnow == 1)
			snowScene();
		
		this.mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(final Scene pScene,
					final TouchEvent event) {
				if (event.isActionDown()) {
					float x = event.getX();
					// x is in camera coordinates: a press on the left half, at or below
					// CAMERA_WIDTH / 2, moves to the previous background; further right to the next.
					toggle(x <= CAMERA_WIDTH / 2);
				}
				return true;
			}
		});

	}

	private void beforeLoadEngine() {
		SharedPreferences wallpperPref = getSharedPreferences("ye.girllivewallpaper", MODE_PRIVATE);
		boolean lockScene = wallpperPref.getBoolean("lockScenePref", false);
		LiveWallpaperService.lockScene = lockScene;
		
		if (deviceInfo.getScreenHeight() == 0) {
			deviceInfo.setScreenHeight(CAMERA_HEIGHT);
			deviceInfo.setScreenWidth(CAMERA_WIDTH);
		}
	}

	private void checkUpdate() {
		try {
			Service.startBind(this, "updateVersion");
		} catch (Exception e) {
		}
	}

	private void load(int index) {

		// Each snow texture gets its own 16x16 atlas with premultiplied alpha. Snow sprites are
		// created at the same 16x16 size.
		mSnowTextures[index] =  new BitmapTextureAtlas(this.getTextureManager(), 16, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        mSnowTextureRegions[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mSnowTextures[index], this,fileNames[index],0,0,1,1);
        mSnowTextures[index].load();
	}


	private void buttyflysScene() {
		buttyflyScene(-30, CAMERA_HEIGHT - 260, 0.7f, 100, 12);
		buttyflyScene(0, CAMERA_HEIGHT - 200, 0.3f, 100, 10);
	}

	private void buttyflyScene(float x, float y, float scale, int animate, float time) {
		final AnimatedSprite buttyFly = new AnimatedSprite(x, y,
				mButtyFlyRegion, this.getVertexBufferObjectManager());
		buttyFly.setScale(scale);
		buttyFly.animate(animate);

		// The pause is drawn once per butterfly, so every loop of the same sprite waits the same
		// time.
		float delay = RandomUtils.nextRandomFloat(2, 5);
		LoopEntityModifier entityModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new MoveModifier(time, x, CAMERA_WIDTH, y, y + 40, EaseLinear.getInstance()),
						new ScaleModifier(time, 1f, 0.2f),
						new AlphaModifier(time, 1f, 0.3f)),
				new DelayModifier(delay)));
		buttyFly.registerEntityModifier(entityModifier);
		mScene.attachChild(buttyFly);
	}
	

	private void siyecaosScene() {
		siyecaoScene(CAMERA_WIDTH * 1 / 2 - 80, CAMERA_HEIGHT / 2 - 40, 0.5f, 12, true);
		siyecaoScene(CAMERA_WIDTH * 1 / 2 + 80, CAMERA_HEIGHT / 2, 0.3f, 10, false);
	}

	private void siyecaoScene(float x, float y, float scale, float time, boolean scaleM) {
		final AnimatedSprite sprite = new AnimatedSprite(x, y, mSiyecaoRegion,
				this.getVertexBufferObjectManager());
		sprite.setScale(scale);
		LoopEntityModifier entityModifier;
		// The scale and fade take only half the period. With time 12, the sprite is gone after 6 s
		// and spins invisibly until the loop restores it.
		if(scaleM){
		 entityModifier = new LoopEntityModifier(
					new SequenceEntityModifier(
								new ParallelEntityModifier(
										new RotationModifier(time, 0, 360),
										new ScaleModifier(time / 2, 0.5f, 0.01f),
										new AlphaModifier(time / 2, 1f, 0f)
								)
						)); 
		 }else{
			 entityModifier = new LoopEntityModifier(
						new SequenceEntityModifier(
									new ParallelEntityModifier(
											new RotationModifier(time, 0, 360)
									)
							));
		 }
		sprite.registerEntityModifier(entityModifier);
		mScene.attachChild(sprite);
	}

	private void bigSakarasScene() {
	    bigSakaraScene(430, 50, 0.8f, 12);
	    bigSakaraScene(200, 320, 0.5f, 10);
	    bigSakaraScene(20, 100, 0.5f, 5);
	}
	
	private void bigSakaraScene(float x, float y, float scale,  float time) {
		final AnimatedSprite sprite = new AnimatedSprite(x, y, mBigSakuraRegion,
				this.getVertexBufferObjectManager());
		sprite.setScale(scale);
		LoopEntityModifier entityModifier = new LoopEntityModifier(
			new SequenceEntityModifier(
						new ParallelEntityModifier(
								new RotationModifier(time, 0, 360)
						)
				));
		sprite.registerEntityModifier(entityModifier);
		mScene.attachChild(sprite);
	}

	private void huaban1sScene() {
		float time = 20;
		huaban1Scene(120, 0, 100, time, 8);
	}

	private void huaban1Scene(float x, float y, long duration, float time, int xOffset) {
		final AnimatedSprite sprite = new AnimatedSprite(x, y, mSakuraBan1Region,
				this.getVertexBufferObjectManager());

		// The array length must equal the frame span 0..44, which is 45 frames of the 7x7 =
		// 49-tile sheet. At 100 per frame, one cycle is 45 x 100 = 4500 ms.
		long[] durations = new long[45];
		for (int i = 0; i < durations.length; i++) {
			durations[i] = duration;
		}
		
		sprite.animate(durations, 0, 44, true);

		float delay = 3;
		// The petal falls from y to the bottom over `time` seconds, drifting xOffset pixels right,
		// then waits 3 s. The loop then restarts it at its starting point.
		LoopEntityModifier entityModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new MoveModifier(time, x, x + xOffset, y , CAMERA_HEIGHT, EaseLinear.getInstance())
				),
				new DelayModifier(delay)
			));
		sprite.registerEntityModifier(entityModifier);
		mScene.attachChild(sprite);
	}

	private void huaban2sScene() {
		float time = 19f;
		huaban2Scene(28, 0, 100, time, 18)  ;
		// 小
		huaban2Scene(300, 300, 200, 12, 5);
	}

	private void huaban2Scene(float x, float y, long duration, float time, int xOffset) {
		final AnimatedSprite sprite = new AnimatedSprite(x, y, mSakuraBan2Region,
				this.getVertexBufferObjectManager());
		long[] durations = new long[45];
		for (int i = 0; i < durations.length; i++) {
			durations[i] = duration;
		}
		
		sprite.animate(durations, 0, 44, true);
		float delay = 3;
		LoopEntityModifier entityModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new MoveModifier(time, x, x + xOffset, y , CAMERA_HEIGHT, EaseLinear.getInstance())
				),
				new DelayModifier(delay)
			));
		sprite.registerEntityModifier(entityModifier);
		mScene.attachChild(sprite);
	}

	private void flickerStarScene() {
		for (int i = 0; i < 25; i++) {
			float scaleFromX = 1.0f;
			float x = RandomUtils.nextRandomFloat(20, CAMERA_WIDTH);
			float y = RandomUtils.nextRandomFloat(60, CAMERA_HEIGHT);
			final Sprite flicker = new Sprite(x, y, mStarFlickerRegion,
					this.getVertexBufferObjectManager());
			float delay = RandomUtils.nextRandomFloat(1, 8.5f);
			// Of i = 0..24, the 13 indices divisible by 3 or 4 start from a larger random scale of
			// 1.6 to 2.8; the rest start at 1.
			if(i % 3 == 0 || i % 4 == 0){
				scaleFromX = RandomUtils.nextRandomFloat(1.6f, 2.8f);
			}
			LoopEntityModifier entityModifier = new LoopEntityModifier(new SequenceEntityModifier(
					new DelayModifier(delay),
					new ParallelEntityModifier(
							new ScaleModifier(1, scaleFromX, 0.01f),
							new AlphaModifier(1.2f, 1f, 0f),
							new RotationByModifier(0.5f, 10)
					)
								));
			entityModifier.setLoopModifierListener(new LoopModifier.ILoopModifierListener() {
				@Override
				public void onLoopStarted(LoopModifier pLoopModifier,
						int pLoop, int pLoopCount) {
				}

				@Override
				public void onLoopFinished(LoopModifier pLoopModifier,
						int pLoop, int pLoopCount) {
					flicker.setX(RandomUtils.nextRandomFloat(20, CAMERA_WIDTH));
					flicker.setY(RandomUtils.nextRandomFloat(40, CAMERA_HEIGHT));
				}});
			flicker.registerEntityModifier(entityModifier);
			mScene.attachChild(flicker);
		}
	}
	
	private void snowScene() {
		int snowNums = 100;
		
		int width = deviceInfo.getScreenWidth();
		if(width > 720){
			snowNums = 200;
		}else if(width > 480)
			snowNums = 120;
		
		for (int i = 0; i < snowNums; i++) {
		    // 初始雪花位置
		    float x=RandomUtils.nextRandomFloat(0, CAMERA_WIDTH);
		    float y=RandomUtils.nextRandomFloat(0, CAMERA_HEIGHT/2);
		    
		    float mVelocityX = 0f;
		    float mVelocityY;

		    // Only when this draw is 3 or less does the flake get sideways drift; otherwise it
		    // falls straight down.
		    if(RandomUtils.nextRandomInt(5) <= 3){
		    	mVelocityX = RandomUtils.nextRandomFloat(10, 25);
		    }
			// 飘动速度
		    int index = RandomUtils.nextRandomInt(0, 15);
		    if(index >= 7)
				index=6;
		    if(index == 6){
		    	 mVelocityY = RandomUtils.nextRandomFloat(10, 20);
		    }else
			    mVelocityY = RandomUtils.nextRandomFloat(20, 50);

		    // 随机雪花大小
		    final Snow mSnow = new Snow( x, y, 16, 16,
		    		mSnowTextureRegions[index], this.getVertexBufferObjectManager(), mVelocityX, mVelocityY, index);

		    // 将雪花的飘动效果添加到场景中
		    mScene.attachChild(mSnow);
		 
		}
	}

	private class Snow extends AnimatedSprite {
		private float mVelocityX = 0f;
		private float mVelocityY = 0f;

		private int index;
		public Snow(float pX, float pY, float pWidth, float pHeight,
				ITiledTextureRegion pTiledTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager,
				float mVelocityX, float mVelocityY, int index) {
			super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
					pVertexBufferObjectManager);
			// The raw position fields are set directly because onManagedUpdate advances mX and mY
			// itself each frame.
			mX = pX;
			mY = pY;
			this.mVelocityX = mVelocityX;
			this.mVelocityY = mVelocityY;
			this.index = index;
		}

		/**
		 * Each axis is stepped by velocity times elapsed seconds. Once the flake's bottom passes
		 * CAMERA_HEIGHT + 10, or its right edge passes CAMERA_WIDTH + 10 while drifting, reset()
		 * sends it back to the top.
		 */
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// The extra 10 px lets the flake move fully off-screen before it respawns.
			if (mY + this.getHeight() <= CAMERA_HEIGHT + 10) {
				mY += mVelocityY * pSecondsElapsed;
			} else {
				reset();
			}
			if(mVelocityX > 0){
				if(mX + this.getWidth() <= CAMERA_WIDTH + 10){
					mX += mVelocityX * pSecondsElapsed;
				}else{
					reset();
				}
			}	
			this.setPosition(mX, mY);
			super.onManagedUpdate(pSecondsElapsed);
		}

		@Override
		public void reset() {
			float x=RandomUtils.nextRandomFloat(0, CAMERA_WIDTH);
			float mVelocityX = 0f;
	    	if(RandomUtils.nextRandomInt(5) <= 3){
	    		mVelocityX = RandomUtils.nextRandomFloat(10, 25);
	    	}
			float mVelocityY;
		    if(index == 6){
		    	 mVelocityY = RandomUtils.nextRandomFloat(10, 20);
		    }else
			    mVelocityY = RandomUtils.nextRandomFloat(20, 50);
		    
		    mX = x;
			mY = 0;
			this.mVelocityX = mVelocityX;
			this.mVelocityY = mVelocityY;
		}
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		
	}


	/**
	 * Left steps back and right steps forward, wrapping at both ends. With 3 backgrounds, going
	 * left from 0 gives -1, which becomes 2. Nothing changes while lockScene is set.
	 */
	private void toggle(boolean left) {
		if(!lockScene){
			int length = bgs.length;
			if(left)
				curIndex--;
			else
				curIndex++;
			
			if(curIndex >= length)
				curIndex = 0;
			else if(curIndex < 0){
				curIndex = length - 1;
			}
			
			// The existing background atlas is emptied and refilled in place rather than replaced.
			// The name is resolved against the "gfx/" base path that load() set on the factory.
			background.getBitmapTextureAtlas().clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory
			.createTiledFromAsset(background.getBitmapTextureAtlas(),
					this, bgs[curIndex], 0, 0, 1, 1);
		}
	}
}
