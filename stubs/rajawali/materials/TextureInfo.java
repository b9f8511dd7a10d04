// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. It keeps the
// texture's Bitmap.
package rajawali.materials;

import android.graphics.Bitmap;

public class TextureInfo {
	protected Bitmap mTexture;

	TextureInfo(Bitmap texture) {
		mTexture = texture;
	}
}
