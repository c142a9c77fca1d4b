/*
 * Drives levels through the phone: InitLevel.InitLvl maps every level number to a scene, and the
 * tests move balls with moveTo, set scene fields by reflection and wait on GAME_STATE through
 * Player rather than play by hand. A win is checked through what it writes to the preferences, the
 * next level's lock flag and the level's score, as they show in Phone.report.
 */
package com.selraren.boxofballs;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The levels, opened from the level menu and played through the phone. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	private static final String PAUSE_ICON = "tap 950 70";
	private static final String RESUME = "tap 720 410";
	private static final String PAUSED_REPLAY = "tap 315 430";
	private static final String PAUSED_HOME = "tap 520 430";
	private static final String NEXT = "tap 720 440";

	/**
	 * One level of each scene class, and where each colour's room lies in it: the corner of a ball
	 * for red, blue, purple and yellow (0 where the level has none of that colour).
	 */
	private static final int[][] ROOMS = {
		{7, 760, 280, 230, 280, 0, 0, 0, 0}, // GameSceneOne
		{2, 0, 0, 500, 420, 0, 0, 500, 120}, // GameSceneOneRev: blue above, yellow below
		{27, 840, 280, 140, 280, 490, 280, 0, 0}, // GameSceneTwo
		{78, 770, 120, 230, 430, 770, 430, 230, 120}, // GameSceneThree
		{4, 230, 120, 230, 430, 0, 0, 0, 0}, // GameSceneBlock1
		{5, 230, 180, 230, 480, 0, 0, 0, 0}, // GameSceneBlock2
		{6, 750, 120, 230, 120, 0, 0, 0, 0}, // GameSceneBlock5
		{17, 140, 130, 140, 430, 0, 0, 0, 0}, // GameSceneBlock7
		{21, 500, 130, 500, 430, 0, 0, 0, 0}, // GameSceneBlock8
	};

	private final Phone phone = Phone.boot();

	@Test
	public void everyLevelOpensItsSceneFromInitLevel() {
		// Level 79 opens the MenuScene, so the shader count taken here is the baseline the level
		// loop must come back to.
		InitLevel.InitLvl(79, phone.getGame());
		int menuShaders = ShaderProgram.getNumManagedShaderPrograms();
		InitLevel.InitLvl(1, phone.getGame());
		phone.frame();
		assertTrue(phone.getScene() instanceof InstructionsScene);
		// Each level must replace the scene and hand the new one its own number, read from the
		// scene's private level field.
		for (int level = 2; level <= 78; level++) {
			Scene before = phone.getScene();
			InitLevel.InitLvl(level, phone.getGame());
			phone.frame();
			assertNotSame(before, phone.getScene());
			assertEquals("the scene was given its own level", level, Player.field(phone.getScene(), "level"));
		}
		InitLevel.InitLvl(79, phone.getGame());
		assertTrue(phone.getScene() instanceof MenuScene);
		assertEquals("each scene let its batches go", menuShaders, ShaderProgram.getNumManagedShaderPrograms());
	}

	@Test
	public void ballsStartInsideTheScreen() {
		// 48: GameSceneOne with its wall at 682; 33 and 45: GameSceneTwo's blue and purple balls.
		for (int round = 0; round < 20; round++) {
			for (int level : new int[] {48, 33, 45}) {
				InitLevel.InitLvl(level, phone.getGame());
				for (Balls ball : Player.balls(phone.getScene())) {
					// A ball is inside when x plus its width is at most 1024; each of the twenty
					// rounds reopens the same three levels.
					assertTrue("level " + level + " x " + ball.getRect().x, ball.getRect().x + ball.getRect().width <= Phone.WIDTH);
				}
			}
		}
	}

	@Test
	public void eachSceneClassIsWonOnceEveryBallIsInItsRoom() {
		for (int[] rooms : ROOMS) {
			int level = rooms[0];
			// report lists only preferences that changed, so the next level's key is first set to
			// true, and the win's write of false for it then shows up; for level 78 that key is
			// Level79.
			Data.setBooleanPrefValue("Level" + (level + 1), true);
			String scene = win(rooms);
			assertThat(scene, containsString("Level" + (level + 1) + "=false"));
			assertThat(scene, containsString("SCORE" + level + "="));
			phone.run(NEXT);
			// Level 78 is the last, so its NEXT leads to the level menu.
			if (level < 78) assertEquals("NEXT starts the next level", level + 1, Player.field(phone.getScene(), "level"));
			else assertTrue(phone.getScene() instanceof MenuScene);
		}
		// With a best of 9999 stored, the new run's score is not written, so no SCORE7 entry
		// appears in the report.
		Data.saveScore(7, 9999);
		assertThat("a lower score keeps the best one", win(ROOMS[0]), not(containsString("SCORE7=")));
		assertEquals(9999, Data.getScore(7));
	}

	/** Opens the level, moves its balls into their rooms and lets the scene clear it. */
	private String win(int[] rooms) {
		Player.openLevel(phone, rooms[0]);
		Scene scene = Player.waitForState(phone, Data.RUN);
		for (Balls ball : Player.balls(scene)) {
			// Colour c reads entries 2c-1 and 2c of the row, so a ball of colour 1 in level 7 goes
			// to 760,280.
			ball.moveTo(rooms[2 * ball.getColor() - 1], rooms[2 * ball.getColor()]);
		}
		Player.waitForState(phone, Data.WIN);
		return phone.report("won");
	}

	@Test
	public void timeOverOffersReplayAndHome() {
		Player.openLevel(phone, 7);
		Scene first = runOutOfTime();
		// 405,430 is replay on the time-over screen and gives a new scene that starts in
		// STARTANIM; 625,430 is home.
		phone.run("tap 405 430");
		assertNotSame(first, phone.getScene());
		assertEquals(Data.STARTANIM, Player.state(phone.getScene()));
		runOutOfTime();
		assertThat(phone.run("tap 625 430"), containsString("-> MenuScene"));
	}

	private Scene runOutOfTime() {
		Scene scene = Player.waitForState(phone, Data.RUN);
		// Leaves little time on the clock, so the scene reaches LOSE within the twenty seconds
		// waitUntil allows.
		Player.setField(scene, "time", 0.3f);
		return Player.waitForState(phone, Data.LOSE);
	}

	@Test
	public void pauseResumesReplaysAndGoesHome() {
		Player.openLevel(phone, 3);
		Scene scene = Player.waitForState(phone, Data.RUN);
		phone.run(PAUSE_ICON);
		assertEquals(Data.PAUSE, Player.state(scene));
		phone.run(RESUME);
		assertEquals(Data.RUN, Player.state(scene));
		phone.run("back");
		assertEquals(Data.PAUSE, Player.state(scene));
		phone.run(PAUSED_REPLAY);
		assertNotSame(scene, phone.getScene());
		Player.waitForState(phone, Data.RUN);
		phone.run("back");
		assertThat(phone.run(PAUSED_HOME), containsString("-> MenuScene"));
		Player.openLevel(phone, 3);
		Player.waitForState(phone, Data.RUN);
		// Two backs: the first pauses, the second leaves for the level menu.
		phone.run("back");
		assertThat(phone.run("back"), containsString("-> MenuScene"));
	}

	@Test
	public void draggingMovesTheWallGaps() {
		Player.openLevel(phone, 7);
		Player.waitForState(phone, Data.RUN);
		Paddle wall = (Paddle) Player.field(phone.getScene(), "paddle1");
		int y = wall.getY();
		// Screen y grows downward, so dragging up by 100 pixels raises the wall's y by 100.
		phone.run("drag 512 400 512 300");
		assertEquals("the gap follows the finger", y + 100, wall.getY());

		Player.openLevel(phone, 3);
		Paddle left = (Paddle) Player.field(phone.getScene(), "paddle11");
		Paddle right = (Paddle) Player.field(phone.getScene(), "paddle21");
		int leftY = left.getY();
		int rightY = right.getY();
		// Which wall moves depends on the half of the 1024-pixel screen the finger is in: 200 is
		// the left half, 800 the right.
		phone.run("drag 200 400 200 300");
		assertEquals("a finger on the left half moves the left wall", leftY + 100, left.getY());
		assertEquals(rightY, right.getY());
		phone.run("drag 800 400 800 350");
		assertEquals("a finger on the right half moves the right wall", rightY + 50, right.getY());

		Player.openLevel(phone, 14);
		Paddle across = (Paddle) Player.field(phone.getScene(), "paddle11");
		Paddle upright = (Paddle) Player.field(phone.getScene(), "paddle21");
		int acrossY = across.getY();
		int uprightX = upright.getX();
		// A drag of 200 right and 50 up moves the upright wall 200 along x and leaves the across
		// wall's y alone.
		phone.run("drag 300 250 500 200");
		assertEquals("a sideways drag moves the upright wall only", uprightX + 200, upright.getX());
		assertEquals(acrossY, across.getY());
	}
}
