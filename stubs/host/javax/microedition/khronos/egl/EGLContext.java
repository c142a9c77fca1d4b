// Renderer stand-in for the test host: replaces Android's EGLContext, whose EGL runs on natives
// that Robolectric cannot load (javax.* stays outside its sandbox). getEGL() gives an EGL10 that
// offers one config from eglChooseConfig and answers everything else with false, 0 or null.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				switch (method.getName()) {
				// Fills in one blank config and a count of 1 whatever attributes are asked, where
				// real EGL picks matching configs.
				case "eglChooseConfig":
					EGLConfig[] configs = (EGLConfig[]) args[2];
					if (configs != null && configs.length > 0) configs[0] = new EGLConfig() {};
					((int[]) args[4])[0] = 1;
					return true;
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				case "toString":
					return "EGL10 stand-in";
				}
				Class<?> type = method.getReturnType();
				return type == boolean.class ? false : type == int.class ? 0 : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
