// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. Moves its
// object in a straight line or along a Bezier path.
package rajawali.animation;

import rajawali.math.Number3D;

public class TranslateAnimation3D extends Animation3D {
	protected Number3D mFrom;
	protected Number3D mTo;
	protected BezierPath3D mPath;

	public TranslateAnimation3D(Number3D from, Number3D to) {
		mFrom = from;
		mTo = to;
	}

	public TranslateAnimation3D(BezierPath3D path) {
		mPath = path;
	}

	@Override
	protected void apply(float fraction) {
		if (mPath != null) {
			mTransformable3D.setPosition(mPath.calculatePoint(fraction));
		} else {
			mTransformable3D.setPosition(new Number3D(mFrom.x + (mTo.x - mFrom.x) * fraction,
					mFrom.y + (mTo.y - mFrom.y) * fraction, mFrom.z + (mTo.z - mFrom.z) * fraction));
		}
	}
}
