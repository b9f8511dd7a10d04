// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls.
package rajawali.lights;

import rajawali.BaseObject3D;

public abstract class ALight extends BaseObject3D {
	protected float mPower = 1;

	public void setPower(float power) {
		mPower = power;
	}
}
