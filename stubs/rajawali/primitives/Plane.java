// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. A plane faces
// the camera and keeps its size; nothing is drawn.
package rajawali.primitives;

import rajawali.BaseObject3D;

public class Plane extends BaseObject3D {
	protected float mWidth;
	protected float mHeight;
	protected int mSegmentsW;
	protected int mSegmentsH;

	public Plane(float width, float height, int segmentsW, int segmentsH) {
		mWidth = width;
		mHeight = height;
		mSegmentsW = segmentsW;
		mSegmentsH = segmentsH;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	@Override
	protected BaseObject3D newInstance() {
		return new Plane(mWidth, mHeight, mSegmentsW, mSegmentsH);
	}
}
