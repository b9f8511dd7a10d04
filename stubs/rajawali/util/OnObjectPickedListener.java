// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls.
package rajawali.util;

import rajawali.BaseObject3D;

public interface OnObjectPickedListener {
	public void onObjectPicked(BaseObject3D object);
}
