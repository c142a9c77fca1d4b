// Renderer stand-in for the test host: replaces Android's EGLContextImpl, which EGL10 builds for
// EGL_NO_CONTEXT and whose real GL needs natives. This one has no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// Gives no GL, unlike Android's context, which returns its GL.
		return null;
	}
}
