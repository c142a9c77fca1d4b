/*
 * Static helpers the tests share: openLevel navigates with taps, waitUntil and waitForState
 * advance frames until a condition holds, and field, setField, state and balls read or write a
 * scene's private fields by reflection.
 */
package com.selraren.boxofballs;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Moves a test around the game through the phone, as a player would, and reads a scene's state. */
final class Player {
	/** PLAY on the start menu. */
	static final String PLAY = "tap 500 520";

	/** From wherever the game is, back to the start menu, then PLAY and the level's button. */
	static void openLevel(Phone phone, int level) {
		Data.unlockLevel(level);
		// The level is made current before PLAY, so the level menu opens on that level's page.
		Data.setCurLevel(level);
		for (int i = 0; i < 4 && !(phone.getScene() instanceof StartMenuScene); i++) phone.run("back");
		phone.run(PLAY);
		// 26 buttons a page: indexes 0 to 20 fill three rows of seven, and 21 to 25 sit in row 3
		// from column 1. Level 22 gives index 21, row 3, column 1, so the tap lands at 290,500.
		int index = (level - 1) % 26;
		int row = index < 21 ? index / 7 : 3;
		int column = index < 21 ? index % 7 : index - 20;
		phone.run("tap " + (180 + column * 110) + " " + (200 + row * 100));
	}

	/** Frames keep coming until done, for at most 20 seconds. */
	static void waitUntil(Phone phone, BooleanSupplier done) {
		long end = System.nanoTime() + 20_000_000_000L;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.nanoTime() < end);
			phone.frame();
		}
	}

	/** Frames keep coming until the current scene is in the given state, and gives that scene. */
	static Scene waitForState(Phone phone, int state) {
		// The scene is taken once, so a scene change while waiting does not change which scene is
		// watched.
		Scene scene = phone.getScene();
		waitUntil(phone, () -> state(scene) == state);
		return scene;
	}

	static Object field(Object object, String name) {
		try {
			return declared(object, name).get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void setField(Object object, String name, Object value) {
		try {
			declared(object, name).set(object, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field declared(Object object, String name) throws NoSuchFieldException {
		// Only fields declared by the object's own class are found, not inherited ones.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static int state(Scene scene) {
		return (Integer) field(scene, "GAME_STATE");
	}

	@SuppressWarnings("unchecked")
	static List<Balls> balls(Scene scene) {
		return (List<Balls>) field(scene, "balls");
	}

	private Player() {
	}
}
