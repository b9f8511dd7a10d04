// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. It keeps the
// scene and runs the frame loop on the main Looper, calling onDrawFrame every 1000 / frame rate ms
// while rendering; it draws nothing.
package rajawali.renderer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import rajawali.BaseObject3D;
import rajawali.cameras.Camera3D;
import rajawali.materials.TextureManager;

public abstract class RajawaliRenderer implements GLSurfaceView.Renderer {
	protected Context mContext;
	protected TextureManager mTextureManager = new TextureManager();
	protected Camera3D mCamera = new Camera3D();
	protected SharedPreferences preferences;
	protected WallpaperService.Engine mWallpaperEngine;
	protected List<BaseObject3D> mChildren = new ArrayList<BaseObject3D>();
	protected int mFrameRate = 60;
	protected int mBackgroundColor;
	protected boolean mSceneCachingEnabled;
	protected boolean mSceneInitialized;
	protected int mViewportWidth;
	protected int mViewportHeight;
	/**
	 * Frames are posted to the main thread here, so a subclass's onDrawFrame runs on the same
	 * thread as the wallpaper and touch callbacks, not on a separate GL thread as in Rajawali.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private volatile boolean mRendering;
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (mRendering) {
				// Posted first, so that a new frame rate set while drawing replaces this post.
				mHandler.postDelayed(this, 1000 / mFrameRate);
				// As with GL, there are frames only once a surface has been created.
				if (mSceneInitialized) {
					onDrawFrame(null);
				}
			}
		}
	};

	public RajawaliRenderer(Context context) {
		mContext = context;
	}

	public abstract void initScene();

	public void setEngine(WallpaperService.Engine engine) {
		mWallpaperEngine = engine;
	}

	public WallpaperService.Engine getEngine() {
		return mWallpaperEngine;
	}

	public void setSharedPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public Camera3D getCamera() {
		return mCamera;
	}

	public int getViewportWidth() {
		return mViewportWidth;
	}

	public int getViewportHeight() {
		return mViewportHeight;
	}

	public void setFrameRate(int frameRate) {
		mFrameRate = frameRate;
		if (mRendering) {
			startRendering();
		}
	}

	/**
	 * The colour is only stored: no frame is cleared to it here, unlike Rajawali, which clears
	 * each frame to the background colour.
	 */
	public void setBackgroundColor(int color) {
		mBackgroundColor = color;
	}

	public void setSceneCachingEnabled(boolean enabled) {
		mSceneCachingEnabled = enabled;
	}

	public void addChild(BaseObject3D child) {
		mChildren.add(child);
	}

	public void removeChild(BaseObject3D child) {
		mChildren.remove(child);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!mSceneInitialized || !mSceneCachingEnabled) {
			destroyScene();
			initScene();
			mSceneInitialized = true;
		}
		startRendering();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mViewportWidth = width;
		mViewportHeight = height;
	}

	@Override
	public void onDrawFrame(GL10 glUnused) {
	}

	public void startRendering() {
		mHandler.removeCallbacks(mFrame);
		mRendering = true;
		mHandler.postDelayed(mFrame, 1000 / mFrameRate);
	}

	protected boolean stopRendering() {
		boolean wasRendering = mRendering;
		mRendering = false;
		mHandler.removeCallbacks(mFrame);
		return wasRendering;
	}

	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			startRendering();
		} else {
			stopRendering();
		}
	}

	public void onTouchEvent(MotionEvent event) {
	}

	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset) {
	}

	public void onSurfaceDestroyed() {
		stopRendering();
	}

	protected void destroyScene() {
		mChildren.clear();
	}
}
