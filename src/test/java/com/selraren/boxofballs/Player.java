package com.selraren.boxofballs;

import java.lang.reflect.Field;
import java.util.List;

/** Moves a test around the game through the phone, as a player would, and reads a scene's state. */
final class Player {
	/** PLAY on the start menu. */
	static final String PLAY = "tap 500 520";

	/** From wherever the game is, back to the start menu, then PLAY and the level's button. */
	static void openLevel(Phone phone, int level) {
		Data.unlockLevel(level);
		Data.setCurLevel(level);
		for (int i = 0; i < 4 && !(phone.getScene() instanceof StartMenuScene); i++) phone.run("back");
		phone.run(PLAY);
		int index = (level - 1) % 26;
		int row = index < 21 ? index / 7 : 3;
		int column = index < 21 ? index % 7 : index - 20;
		phone.run("tap " + (180 + column * 110) + " " + (200 + row * 100));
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
