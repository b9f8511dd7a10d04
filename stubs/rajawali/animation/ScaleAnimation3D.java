// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. Scales its
// object; with no start scale given it starts from the scale the object has when it begins.
package rajawali.animation;

import rajawali.math.Number3D;

public class ScaleAnimation3D extends Animation3D {
	protected Number3D mFrom;
	protected Number3D mTo;
	private boolean mFromObject;

	public ScaleAnimation3D(Number3D to) {
		mTo = to;
		mFromObject = true;
	}

	public ScaleAnimation3D(Number3D from, Number3D to) {
		mFrom = from;
		mTo = to;
	}

	@Override
	protected void begin() {
		if (mFromObject) {
			mFrom = mTransformable3D.getScale();
		}
	}

	@Override
	protected void apply(float fraction) {
		mTransformable3D.setScale(new Number3D(mFrom.x + (mTo.x - mFrom.x) * fraction,
				mFrom.y + (mTo.y - mFrom.y) * fraction, mFrom.z + (mTo.z - mFrom.z) * fraction));
	}
}
