// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls.
package rajawali.math;

public class Number3D {
	public float x;
	public float y;
	public float z;

	public Number3D(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Number3D(double x, double y, double z) {
		this((float) x, (float) y, (float) z);
	}

	public void normalize() {
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		if (length != 0) {
			x /= length;
			y /= length;
			z /= length;
		}
	}
}
