// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. A line through
// its points; nothing is drawn.
package rajawali.primitives;

import java.util.Stack;

import rajawali.BaseObject3D;
import rajawali.math.Number3D;

public class Line3D extends BaseObject3D {
	protected Stack<Number3D> mPoints;
	protected float mThickness;

	public Line3D(Stack<Number3D> points, float thickness, int color) {
		mPoints = points;
		mThickness = thickness;
		setColor(color);
	}
}
