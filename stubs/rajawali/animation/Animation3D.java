// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. An animation
// runs on the main Looper, timed by SystemClock.uptimeMillis(): after the delay each tick applies
// the interpolated fraction to its object, each repeat calls onAnimationRepeat (REVERSE plays every
// second run backwards), and the end applies the final value and calls onAnimationEnd.
package rajawali.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import rajawali.BaseObject3D;

public abstract class Animation3D {
	public static final int INFINITE = -1;
	public static final int RESTART = 1;
	public static final int REVERSE = 2;
	/** Milliseconds between two ticks. */
	protected static final long TICK = 16;

	protected BaseObject3D mTransformable3D;
	protected long mDuration;
	protected long mDelay;
	protected int mRepeatCount;
	protected int mRepeatMode = RESTART;
	protected Interpolator mInterpolator = new LinearInterpolator();
	protected Animation3DListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private volatile boolean mRunning;
	private boolean mBegun;
	private long mStartTime;
	private int mRepeats;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			tick();
		}
	};

	public void setDuration(long duration) {
		mDuration = duration;
	}

	public void setDelay(long delay) {
		mDelay = delay;
	}

	public void setRepeatCount(int repeatCount) {
		mRepeatCount = repeatCount;
	}

	public void setRepeatMode(int repeatMode) {
		mRepeatMode = repeatMode;
	}

	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	public void setTransformable3D(BaseObject3D transformable3D) {
		mTransformable3D = transformable3D;
	}

	public void setAnimationListener(Animation3DListener listener) {
		mListener = listener;
	}

	/**
	 * Starts from the beginning, also when it is running.
	 */
	public void start() {
		mHandler.removeCallbacks(mTick);
		mStartTime = SystemClock.uptimeMillis();
		mRepeats = 0;
		mBegun = false;
		mRunning = true;
		mHandler.postDelayed(mTick, mDelay);
	}

	/**
	 * Stops where it is, with no callback.
	 */
	public void cancel() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void tick() {
		if (!mRunning) {
			return;
		}
		if (!mBegun) {
			mBegun = true;
			begin();
			if (mListener != null) {
				mListener.onAnimationStart(this);
			}
		}
		long duration = Math.max(mDuration, 1);
		long elapsed = SystemClock.uptimeMillis() - mStartTime - mDelay;
		int run = (int) (elapsed / duration);
		if (mRepeatCount != INFINITE && run > mRepeatCount) {
			mRunning = false;
			apply(mRepeatMode == REVERSE && mRepeatCount % 2 == 1 ? 0 : 1);
			if (mListener != null) {
				mListener.onAnimationEnd(this);
			}
			return;
		}
		while (mRepeats < run) {
			mRepeats++;
			if (mListener != null) {
				mListener.onAnimationRepeat(this);
			}
		}
		float fraction = (float) (elapsed % duration) / duration;
		if (mRepeatMode == REVERSE && run % 2 == 1) {
			fraction = 1 - fraction;
		}
		apply(mInterpolator.getInterpolation(fraction));
		if (mRunning) {
			mHandler.postDelayed(mTick, TICK);
		}
	}

	/**
	 * Called once when the animation begins, after its delay.
	 */
	protected void begin() {
	}

	/**
	 * Sets the object's transform for the given interpolated fraction.
	 */
	protected abstract void apply(float fraction);
}
