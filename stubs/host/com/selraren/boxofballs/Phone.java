// Device stand-in for the test host: plays the Android phone that runs the game under Robolectric.
// It builds MainActivity as Android does (MainActivity makes the game), plays the GL thread on a
// 1024x600 surface with a frame about every 16 ms, idles the main looper between frames, and
// touches, presses keys and sends the activity to the background as a player would.
// Run as `mvn -q test -Dtest=Phone -Dtaps=FILE`, it reads commands from FILE, one a line:
//   tap X Y | drag X1 Y1 X2 Y2 | back | wait SECONDS | pause | resume | quit
// X and Y are pixels of the surface, origin top left. After each command it prints the command,
// the current scene, and what the phone saw since the last line.
package com.selraren.boxofballs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.ads.AdView;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	public static final int WIDTH = 1024;
	public static final int HEIGHT = 600;
	/** Log tags of the stand-ins whose lines the phone reports. */
	private static final List<String> TAGS = List.of("PluginAndroid", "InterstitialAd");

	/**
	 * Every GL call does nothing and gives false, 0 or null, except glGetString, which reports
	 * OpenGL ES 2.0 whatever is asked; a real GL10 draws and reports its driver's strings.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("glGetString")) return "OpenGL ES 2.0";
				Class<?> type = method.getReturnType();
				return type == boolean.class ? false : type == int.class ? 0 : null;
			});
	private ActivityController<MainActivity> controller;
	private AndroidGraphics graphics;
	private boolean destroyed = false;
	private long downTime;
	private int logsSeen = 0;
	private String banner = "none";
	private Map<String, Object> prefsSeen = new HashMap<>();

	/** Starts the game on a freshly installed phone and runs it until the preloader is done. */
	public static Phone boot() {
		Phone phone = new Phone();
		phone.start();
		phone.report("boot");
		return phone;
	}

	@Test
	public void play() throws IOException {
		start();
		System.out.println(report("boot"));
		String taps = System.getProperty("taps");
		if (taps != null) {
			for (String command : Files.readAllLines(Paths.get(taps))) {
				if (!command.isBlank()) System.out.println(run(command.trim()));
			}
		}
		if (!destroyed) System.out.println(run("quit"));
	}

	private void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// A new process: the game's static state starts over, and nothing is stored yet.
		ManagerResources.PauseCalled = false;
		ManagerResources.ResumeCalled = false;
		ManagerResources.WakeLock = false;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		Data.prefs.clear();
		Data.prefs.flush();
		graphics = (AndroidGraphics) controller.get().getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		long end = System.nanoTime() + 30_000_000_000L;
		do {
			frame();
		} while (getScene() instanceof PreloaderScene && System.nanoTime() < end);
	}

	/** Carries out one command and gives the line that tells what came of it. */
	public String run(String command) {
		String[] w = command.split("\\s+");
		switch (w[0]) {
		case "tap":
			tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			break;
		case "drag":
			drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			break;
		case "back":
			back();
			break;
		case "wait":
			waitSeconds(Double.parseDouble(w[1]));
			break;
		case "pause":
			pause();
			break;
		case "resume":
			resume();
			break;
		case "quit":
			quit();
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + command);
		}
		return report(command);
	}

	/** One frame of the GL thread, then the main looper's pending messages. */
	public void frame() {
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
		pace();
		if (controller.get().isFinishing() && !destroyed) finishActivity();
	}

	public void waitSeconds(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) frame();
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	public void back() {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** The activity goes to the background. */
	public void pause() {
		withFrames(() -> controller.pause().stop());
	}

	/** The activity comes back; its GL context was lost, so the surface is made anew. */
	public void resume() {
		controller.restart().resume();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		frame();
	}

	public void quit() {
		controller.get().finish();
		frame();
	}

	public MainActivity getActivity() {
		return controller.get();
	}

	public MyGdxGame getGame() {
		return (MyGdxGame) controller.get().getApplicationListener();
	}

	public Scene getScene() {
		return getGame().getScene();
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/** The command, the current scene, and what the phone saw since the last report. */
	public String report(String command) {
		StringBuilder line = new StringBuilder(command).append(" -> ").append(getScene().getClass().getSimpleName());
		for (Intent intent; (intent = shadowOf(controller.get()).getNextStartedActivity()) != null;) {
			line.append(" | start ").append(intent.getAction()).append(' ').append(intent.getData());
		}
		String now = bannerState();
		if (!now.equals(banner)) line.append(" | banner ").append(banner = now);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++) {
			ShadowLog.LogItem item = logs.get(logsSeen);
			if (TAGS.contains(item.tag)) line.append(" | ").append(item.tag).append(": ").append(item.msg);
		}
		Map<String, Object> prefs = new TreeMap<>(Data.prefs.get());
		for (Map.Entry<String, Object> e : prefs.entrySet()) {
			if (!e.getValue().equals(prefsSeen.get(e.getKey()))) line.append(" | ").append(e.getKey()).append('=').append(e.getValue());
		}
		prefsSeen = prefs;
		if (destroyed) line.append(" | finished");
		return line.toString();
	}

	private String bannerState() {
		AdView ad = findAd(controller.get().getWindow().getDecorView());
		return ad == null ? "none" : ad.getVisibility() == View.VISIBLE ? "shown" : "hidden";
	}

	private static AdView findAd(View view) {
		if (view instanceof AdView) return (AdView) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				AdView ad = findAd(group.getChildAt(i));
				if (ad != null) return ad;
			}
		}
		return null;
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finishing activity is paused, stopped and destroyed, as Android does. */
	private void finishActivity() {
		destroyed = true;
		withFrames(() -> controller.pause().stop().destroy());
	}

	/**
	 * libGDX waits inside pause and destroy until the GL thread has drawn a frame, so another
	 * thread keeps frames coming while the lifecycle call runs.
	 */
	private void withFrames(Runnable lifecycle) {
		AtomicBoolean done = new AtomicBoolean(false);
		Thread glThread = new Thread(() -> {
			while (!done.get()) {
				graphics.onDrawFrame(gl);
				pace();
			}
		});
		glThread.start();
		try {
			lifecycle.run();
		} finally {
			done.set(true);
			try {
				glThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pace() {
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
