// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. The camera
// looks from its position toward +z with a 45 degree vertical field of view; +x is to the right of
// the screen and +y up.
package rajawali.cameras;

import rajawali.BaseObject3D;

public class Camera3D extends BaseObject3D {
	protected float mFieldOfView = 45;

	public float getFieldOfView() {
		return mFieldOfView;
	}
}
