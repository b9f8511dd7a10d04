// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. Turns its
// object about an axis; the rotation is kept per axis in degrees, exact for the x, y and z axes.
package rajawali.animation;

import rajawali.math.Number3D;

public class RotateAnimation3D extends Animation3D {
	protected Number3D mAxis;
	protected float mFromDegrees;
	protected float mToDegrees;

	public RotateAnimation3D(Number3D axis, float fromDegrees, float toDegrees) {
		mAxis = axis;
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
	}

	@Override
	protected void apply(float fraction) {
		float angle = mFromDegrees + (mToDegrees - mFromDegrees) * fraction;
		mTransformable3D.setRotation(new Number3D(mAxis.x * angle, mAxis.y * angle, mAxis.z * angle));
	}
}
