// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. Plays its
// animations one after another; its listener's onAnimationEnd comes after the last one ends.
package rajawali.animation;

import java.util.ArrayList;
import java.util.List;

public class Animation3DQueue {
	protected List<Animation3D> mAnimations = new ArrayList<Animation3D>();
	protected Animation3DListener mListener;

	public void addAnimation(final Animation3D animation) {
		mAnimations.add(animation);
		animation.setAnimationListener(new Animation3DListener() {
			@Override
			public void onAnimationStart(Animation3D animation) {
			}

			@Override
			public void onAnimationRepeat(Animation3D animation) {
			}

			@Override
			public void onAnimationEnd(Animation3D animation) {
				int next = mAnimations.indexOf(animation) + 1;
				if (next < mAnimations.size()) {
					mAnimations.get(next).start();
				} else if (mListener != null) {
					mListener.onAnimationEnd(animation);
				}
			}
		});
	}

	public void setAnimationListener(Animation3DListener listener) {
		mListener = listener;
	}

	/**
	 * Starts again from the first animation.
	 */
	public void start() {
		for (Animation3D animation : mAnimations) {
			animation.cancel();
		}
		if (!mAnimations.isEmpty()) {
			mAnimations.get(0).start();
		}
	}
}
