// Stand-in for the Rajawali 3D engine: not the engine, only what this project calls. Shaders are
// compiled and used through android.opengl.GLES20; nothing else touches GL.
package rajawali.materials;

import java.util.ArrayList;
import java.util.List;

import android.opengl.GLES20;

/**
 * Unlike Rajawali's SimpleMaterial, the empty constructor builds no default shaders, so mProgram
 * stays 0 until setShaders is called.
 */
public class SimpleMaterial {
	protected int mProgram;
	protected boolean mUseColor;
	protected List<TextureInfo> mTextures = new ArrayList<TextureInfo>();

	public SimpleMaterial() {
	}

	public SimpleMaterial(String vertexShader, String fragmentShader) {
		setShaders(vertexShader, fragmentShader);
	}

	public void setShaders(String vertexShader, String fragmentShader) {
		mProgram = GLES20.glCreateProgram();
		GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, vertexShader));
		GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
		GLES20.glLinkProgram(mProgram);
	}

	private int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	public int getUniformLocation(String name) {
		return GLES20.glGetUniformLocation(mProgram, name);
	}

	public void useProgram() {
		GLES20.glUseProgram(mProgram);
	}

	public void setUseColor(boolean useColor) {
		mUseColor = useColor;
	}

	public void addTexture(TextureInfo textureInfo) {
		mTextures.add(textureInfo);
	}
}
