// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. An object keeps
// its transform, material and textures; nothing is drawn.
package rajawali;

import java.util.ArrayList;
import java.util.List;

import rajawali.lights.ALight;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.TextureInfo;
import rajawali.math.Number3D;

public class BaseObject3D {
	protected Number3D mPosition = new Number3D(0, 0, 0);
	protected Number3D mRotation = new Number3D(0, 0, 0);
	protected Number3D mScale = new Number3D(1, 1, 1);
	protected boolean mVisible = true;
	protected boolean mTransparent;
	protected int mColor;
	protected SimpleMaterial mMaterial;
	protected List<ALight> mLights = new ArrayList<ALight>();
	protected List<TextureInfo> mTextures = new ArrayList<TextureInfo>();
	protected List<BaseObject3D> mChildren = new ArrayList<BaseObject3D>();

	public void setX(float x) {
		mPosition.x = x;
	}

	public void setY(float y) {
		mPosition.y = y;
	}

	public void setZ(float z) {
		mPosition.z = z;
	}

	public float getX() {
		return mPosition.x;
	}

	public float getY() {
		return mPosition.y;
	}

	public float getZ() {
		return mPosition.z;
	}

	public void setPosition(Number3D position) {
		mPosition = new Number3D(position.x, position.y, position.z);
	}

	public void setPosition(float x, float y, float z) {
		setPosition(new Number3D(x, y, z));
	}

	public void setRotZ(float rotZ) {
		mRotation.z = rotZ;
	}

	public void setRotation(Number3D rotation) {
		mRotation = rotation;
	}

	public void setScale(float scale) {
		mScale = new Number3D(scale, scale, scale);
	}

	public void setScale(Number3D scale) {
		mScale = scale;
	}

	public Number3D getScale() {
		return new Number3D(mScale.x, mScale.y, mScale.z);
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setTransparent(boolean transparent) {
		mTransparent = transparent;
	}

	public void setColor(int color) {
		mColor = color;
	}

	public void setMaterial(SimpleMaterial material) {
		mMaterial = material;
	}

	public void addLight(ALight light) {
		mLights.add(light);
	}

	public void addTexture(TextureInfo textureInfo) {
		mTextures.add(textureInfo);
	}

	public void addChild(BaseObject3D child) {
		mChildren.add(child);
	}

	/**
	 * A new object with the same transform, look, material and textures; children are not copied.
	 */
	public BaseObject3D clone(boolean copyMaterial) {
		BaseObject3D clone = newInstance();
		clone.setPosition(mPosition);
		clone.setRotation(new Number3D(mRotation.x, mRotation.y, mRotation.z));
		clone.setScale(getScale());
		clone.mVisible = mVisible;
		clone.mTransparent = mTransparent;
		clone.mColor = mColor;
		// The stub ignores copyMaterial and always gives the clone this object's material;
		// Rajawali's clone sets the material only when copyMaterial is true.
		clone.mMaterial = mMaterial;
		clone.mLights.addAll(mLights);
		clone.mTextures.addAll(mTextures);
		return clone;
	}

	protected BaseObject3D newInstance() {
		return new BaseObject3D();
	}
}
