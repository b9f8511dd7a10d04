// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. Textures are
// kept as Bitmaps; nothing is uploaded to GL.
package rajawali.materials;

import android.graphics.Bitmap;

public class TextureManager {
	public TextureInfo addTexture(Bitmap texture) {
		return new TextureInfo(texture);
	}

	public void updateTexture(TextureInfo textureInfo, Bitmap texture) {
		textureInfo.mTexture = texture;
	}
}
