// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. A path of
// cubic Bezier curves, each from its start point through two control points to its end point.
package rajawali.animation;

import java.util.ArrayList;
import java.util.List;

import rajawali.math.Number3D;

public class BezierPath3D {
	protected List<Number3D[]> mCurves = new ArrayList<Number3D[]>();

	public void addPoint(Number3D start, Number3D control1, Number3D control2, Number3D end) {
		mCurves.add(new Number3D[] { start, control1, control2, end });
	}

	/**
	 * The point at t from 0 (the first start) to 1 (the last end), each curve taking an equal part.
	 */
	public Number3D calculatePoint(float t) {
		int index = Math.min((int) (t * mCurves.size()), mCurves.size() - 1);
		Number3D[] p = mCurves.get(index);
		float u = t * mCurves.size() - index;
		float a = (1 - u) * (1 - u) * (1 - u), b = 3 * u * (1 - u) * (1 - u), c = 3 * u * u * (1 - u), d = u * u * u;
		return new Number3D(a * p[0].x + b * p[1].x + c * p[2].x + d * p[3].x,
				a * p[0].y + b * p[1].y + c * p[2].y + d * p[3].y,
				a * p[0].z + b * p[1].z + c * p[2].z + d * p[3].z);
	}
}
