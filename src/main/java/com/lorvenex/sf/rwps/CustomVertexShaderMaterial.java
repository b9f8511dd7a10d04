/*
 * Supplies a Rajawali material whose vertex shader sways each vertex over time, with the time
 * value fed through the uTime uniform. setShaders caches that uniform's location once the base
 * class has built the program. setTime only stores a float on the Java side, and useProgram
 * uploads it each time the program is bound. A new time value therefore reaches the GPU only after
 * setTime and then the next useProgram.
 */
package com.lorvenex.sf.rwps;

import android.opengl.GLES20;

import rajawali.materials.SimpleMaterial;

public class CustomVertexShaderMaterial extends SimpleMaterial {	
	/**
	 * Location of uTime in the current program; setShaders refreshes it, so it follows any shader
	 * swap.
	 */
	protected int muTimeHandle;
	protected float mTime;
	/**
	 * Offsets depend only on each vertex's own x and y and the scaled time t = uTime * 0.03. The x
	 * shift is 0.3*cos(3(t+y))*cos(t+y)/3 and the z shift is cos(2(t+x))*sin(3(t+y))/3, since
	 * -2*2+7 = 3. So x moves at most 0.1 and z at most about 0.33 units before uMVPMatrix is
	 * applied; y and w are untouched.
	 */
	protected static final String mVShader =
			//вертикально
			"const vec3 cXaxis = vec3(.0, 0.0, 0.0);\n" +
			"const vec3 cYaxis = vec3(0.0, 0.0, 0.0);\n" +
			"const vec3 cZaxis = vec3(0.0, 1.0, 0.0);\n" +
			
			"const float cStrength = 1.0;\n" + //сила
	    	"uniform mat4 uMVPMatrix;\n" +
	    	"uniform float uTime;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "attribute vec4 aColor;\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying vec4 vColor;\n" +
            "void main() {\n" +
            "\tvec3 directionVec = normalize(vec3(aPosition));\n" +
            "\tfloat xangle = dot(cXaxis, directionVec) * 5.0;\n" +
            "\tfloat yangle = dot(cYaxis, directionVec) * 5.0;\n" +
            "\tfloat zangle = dot(cYaxis, directionVec) * 5.0;\n" +
            
            "\tfloat yof =  aPosition.y;\n" +

            "\tfloat xof =  aPosition.x;\n" +

            "\tvec4 timeVec = aPosition;\n" +
            
            "\tfloat time = uTime * .03;\n" +
            
            "\tfloat cosx = 1.0*cos((time + xof)*2.0);\n" +
            "\tfloat sinx = 1.0*sin((time + xof)*2.0);\n" +
            "\tfloat cosy = 1.0*cos((time + yof)*3.0);\n" +
            "\tfloat cosy2 = 1.0*cos((time + yof)*1.0);\n" +
            "\tfloat cosx2 = 1.0*cos((time + xof)/4.0);\n" +
            "\tfloat siny = sin((time + yof)*3.0);\n" +
            "\tfloat cosz = cos(time + zangle);\n" +
            "\tfloat sinz = sin(time + zangle);\n" +
            
            "\ttimeVec.x +=  0.3 *cosy *cosy2* cStrength/(-2.0*2.0+7.0);\n" +
            "\ttimeVec.z += 1.0 * cosx*siny*cStrength/(-2.0*2.0+7.0);\n" +
            
            "\tgl_Position = uMVPMatrix * timeVec;\n" +
            "\tvTextureCoord = aTextureCoord;\n" +
            "\tvColor = aColor;\n" +
            "}\n";
     
     /**
      * Pairs the swaying vertex shader with a fragment shader that samples uDiffuseTexture when
      * TEXTURED is defined and otherwise outputs the interpolated vertex color.
      */
     public CustomVertexShaderMaterial() {
          super(mVShader,
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform sampler2D uDiffuseTexture;\n" +
                    "varying vec4 vColor;\n" +
                    "void main() {\n" +
                    "#ifdef TEXTURED\n" +
                    "\tgl_FragColor = texture2D(uDiffuseTexture, vTextureCoord);\n" +
                    "#else\n" +
                    "\tgl_FragColor = vColor;\n" +
                    "#endif\n" +
                    "}\n");
     }

     public CustomVertexShaderMaterial(String vertexShader, String fragmentShader) {
          super(vertexShader, fragmentShader);
     }
     public void setShaders(String vertexShader, String fragmentShader) {
          super.setShaders(vertexShader, fragmentShader);
          muTimeHandle = getUniformLocation("uTime");
     }
     public void useProgram() {
          super.useProgram();
          GLES20.glUniform1f(muTimeHandle, mTime);
     }
     public void setTime(float time) {
          mTime = time;
     }
}
