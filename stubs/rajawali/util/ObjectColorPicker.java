// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. Instead of
// reading colours back from GL, it casts the touched pixel through the renderer's camera and hits
// the registered planes that face it.
package rajawali.util;

import java.util.ArrayList;
import java.util.List;

import rajawali.BaseObject3D;
import rajawali.cameras.Camera3D;
import rajawali.primitives.Plane;
import rajawali.renderer.RajawaliRenderer;

public class ObjectColorPicker {
	protected RajawaliRenderer mRenderer;
	protected OnObjectPickedListener mListener;
	protected List<BaseObject3D> mObjects = new ArrayList<BaseObject3D>();

	public ObjectColorPicker(RajawaliRenderer renderer) {
		mRenderer = renderer;
	}

	public void setOnObjectPickedListener(OnObjectPickedListener listener) {
		mListener = listener;
	}

	public void registerObject(BaseObject3D object) {
		mObjects.add(object);
	}

	/**
	 * Reports the nearest registered visible plane that covers the surface pixel (x, y); nothing
	 * when none does.
	 */
	public void getObjectAt(float x, float y) {
		Camera3D camera = mRenderer.getCamera();
		float width = mRenderer.getViewportWidth();
		float height = mRenderer.getViewportHeight();
		float tan = (float) Math.tan(Math.toRadians(camera.getFieldOfView() / 2));
		float screenX = x / width * 2 - 1;
		float screenY = 1 - y / height * 2;
		BaseObject3D picked = null;
		float nearest = Float.MAX_VALUE;
		for (BaseObject3D object : mObjects) {
			float depth = object.getZ() - camera.getZ();
			if (!(object instanceof Plane) || !object.isVisible() || depth <= 0 || depth >= nearest) {
				continue;
			}
			Plane plane = (Plane) object;
			float hitX = camera.getX() + screenX * depth * tan * width / height;
			float hitY = camera.getY() + screenY * depth * tan;
			if (Math.abs(hitX - plane.getX()) <= plane.getWidth() * plane.getScale().x / 2
					&& Math.abs(hitY - plane.getY()) <= plane.getHeight() * plane.getScale().y / 2) {
				picked = plane;
				nearest = depth;
			}
		}
		if (picked != null && mListener != null) {
			mListener.onObjectPicked(picked);
		}
	}
}
