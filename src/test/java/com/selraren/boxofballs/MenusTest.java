/*
 * Each test starts on the start menu of a fresh phone and reads the lines Phone.run returns, where
 * changed preferences, started intents and the store plugin's log lines follow the scene name.
 * Level menu pages hold 26 levels, so the first buttons of pages 1, 2 and 3 are levels 1, 27 and
 * 53.
 */
package com.selraren.boxofballs;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menus, run from the start through the phone. Taps are pixels of the 1024x600 surface. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	private final Phone phone = Phone.boot();

	@Test
	public void startMenuTogglesSettingsOpensTheStoreAndBackLeaves() {
		assertThat(phone.run("tap 150 80"), containsString("MUSIC=false"));
		assertThat(phone.run("tap 150 80"), containsString("MUSIC=true"));
		// A press on the sound button that is dragged away before release leaves SOUND unchanged.
		assertThat(phone.run("drag 850 80 850 300"), not(containsString("SOUND")));
		assertThat(phone.run("tap 850 80"), containsString("SOUND=false"));
		assertThat(phone.run("tap 860 230"), containsString("start android.intent.action.VIEW market://details?"));
		// Back on the start menu ends the activity, which the report marks as finished.
		assertThat(phone.run("back"), containsString("finished"));
	}

	@Test
	public void scoresOpenTheServiceThenAskForTheTermsAndSubmitTheTotal() {
		Data.saveScore(3, 120);
		// The first press opens the score service and stores ScoreLoop=true but sends no score.
		// Later presses check the terms first, showing them when unaccepted and opening the
		// service when accepted, then send the total of saved scores, 120.
		String first = phone.run("tap 850 400");
		assertThat(first, containsString("PluginAndroid: openScoreLoop"));
		assertThat(first, containsString("ScoreLoop=true"));
		assertThat(first, not(containsString("setScore")));
		assertThat(phone.run("tap 850 400"),
				containsString("checkTOSStatus false | PluginAndroid: showTOS | PluginAndroid: setScore 120 0"));
		assertThat(phone.run("tap 850 400"),
				containsString("checkTOSStatus true | PluginAndroid: openScoreLoop | PluginAndroid: setScore 120 0"));
	}

	@Test
	public void aboutOpensRateMailAndCreditsAndGoesBack() {
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		assertThat(phone.run("tap 135 400"), containsString("-> AboutScene"));
		assertThat(phone.run("tap 510 475"), containsString("start android.intent.action.VIEW market://search?q=pub:"));
		assertThat(phone.run("tap 510 230"),
				containsString("start android.intent.action.SENDTO mailto:" + AboutScene.ABOUT_MAIL_SUPPORT));
		assertThat(phone.run("tap 700 565"), containsString("start android.intent.action.VIEW http://"));
		assertThat(phone.run("tap 100 85"), containsString("-> StartMenuScene"));
		phone.run("tap 135 400");
		assertThat(phone.run("back"), containsString("-> StartMenuScene"));
		assertEquals("the about scenes let their batches go", shaders, ShaderProgram.getNumManagedShaderPrograms());
	}

	@Test
	public void levelMenuTurnsItsPagesAndStartsOnlyUnlockedLevels() {
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		Data.saveScore(2, 50);
		Data.unlockLevel(27);
		Data.unlockLevel(53);
		// TOTALSCORE sums the saved scores, here only level 2's 50.
		assertThat(phone.run(Player.PLAY), containsString("TOTALSCORE=50"));
		// 290,200 is the second button of page 1; level 2 is still locked, so the menu stays.
		phone.run("tap 290 200");
		assertTrue("level 2 is locked", phone.getScene() instanceof MenuScene);

		// A swipe left and two taps on NEXT would pass page 3, but page 3 is the last, so its
		// first button starts level 53.
		phone.run("drag 600 580 300 580");
		phone.run("tap 955 300");
		phone.run("tap 955 300");
		phone.run("tap 180 200");
		assertEquals("NEXT stops at page 3", 53, Data.getCurLevel());

		phone.run("back");
		// The menu reopens on the current level's page; PREV at 95,300 goes back one.
		phone.run("tap 95 300");
		phone.run("tap 180 200");
		assertEquals("the menu opened on page 3, PREV turned to page 2", 27, Data.getCurLevel());

		phone.run("back");
		phone.run("drag 300 580 600 580");
		phone.run("tap 95 300");
		// From page 2, the swipe right, PREV and this short drag leave the menu on page 1, whose
		// first button opens level 1's instructions.
		phone.run("drag 300 580 450 580");
		assertThat(phone.run("tap 180 200"), containsString("-> InstructionsScene"));

		phone.run("back");
		assertThat(phone.run("tap 100 85"), containsString("-> StartMenuScene"));
		phone.run(Player.PLAY);
		assertThat(phone.run("back"), containsString("-> StartMenuScene"));
		assertEquals("the menus let their batches go", shaders, ShaderProgram.getNumManagedShaderPrograms());
	}

	@Test
	public void levelOneShowsTheInstructionsBeforeItsGame() {
		phone.run(Player.PLAY);
		assertThat(phone.run("tap 180 200"), containsString("-> InstructionsScene"));
		assertThat(phone.run("back"), containsString("-> MenuScene"));
		phone.run("tap 180 200");
		// 500,540 on the instructions screen starts level 1 in GameSceneOne.
		assertThat(phone.run("tap 500 540"), containsString("-> GameSceneOne"));
		assertEquals(1, Player.field(phone.getScene(), "level"));
	}
}
