// Renderer stand-in for the test host: a Robolectric shadow of android.opengl.GLES20, whose natives
// do nothing there. It gives fresh names to shaders and programs, reports every compile, link
// and validate as a success and names no extensions, which is all SpriteBatch and textures need.
package com.selraren.boxofballs;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 {
	private static int lastName = 0;

	@Implementation
	protected static int glCreateShader(int type) {
		return ++lastName;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++lastName;
	}

	@Implementation
	protected static String glGetString(int name) {
		return "";
	}

	/**
	 * Writes only the compile status, always GL_TRUE; other parameters stay unwritten, unlike
	 * GLES20, which fills them.
	 */
	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		if (pname == GLES20.GL_COMPILE_STATUS) params.put(params.position(), GLES20.GL_TRUE);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		if (pname == GLES20.GL_LINK_STATUS || pname == GLES20.GL_VALIDATE_STATUS)
			params.put(params.position(), GLES20.GL_TRUE);
	}
}
