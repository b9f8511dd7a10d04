/*
 * Checks under Robolectric that a time given to CustomVertexShaderMaterial reaches the uTime
 * shader uniform only once useProgram runs. The shadow UniformGL stands in for two GLES20 calls:
 * it answers 7 for uTime and records what glUniform1f receives, so the test reads those static
 * fields.
 */
package com.lorvenex.sf.rwps;

import static org.junit.Assert.assertEquals;

import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CustomVertexShaderMaterialTest.UniformGL.class)
public class CustomVertexShaderMaterialTest {
	/**
	 * GL that gives uTime the location 7 and keeps the last float written to a uniform.
	 */
	@Implements(GLES20.class)
	public static class UniformGL {
		/**
		 * Starts at -1, so the first assertion proves that setTime alone wrote no uniform.
		 */
		static int location = -1;
		static float value;

		@Implementation
		protected static int glGetUniformLocation(int program, String name) {
			return name.equals("uTime") ? 7 : -1;
		}

		@Implementation
		protected static void glUniform1f(int location, float value) {
			UniformGL.location = location;
			UniformGL.value = value;
		}
	}

	@Test
	public void timeReachesShaderUniformAtUseProgram() {
		CustomVertexShaderMaterial material = new CustomVertexShaderMaterial();
		material.setTime(42.5f);
		assertEquals(-1, UniformGL.location);
		material.useProgram();
		assertEquals(7, UniformGL.location);
		assertEquals(42.5f, UniformGL.value, 0);
	}
}
