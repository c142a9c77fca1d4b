/*
 * Each test boots a fresh phone, drives it with commands and checks the one-line reports Phone.run
 * returns, where the banner, the store plugin's log lines, started intents and changed preferences
 * follow the scene name. Several tests compare ShaderProgram.getNumManagedShaderPrograms before
 * and after a trip through scenes, so a scene that keeps its SpriteBatch after leaving shows up as
 * a higher count.
 */
package com.selraren.boxofballs;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.selraren.plugin.PluginAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Ads, the remove-ads purchase, and the app leaving and coming back, through the phone. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * NO_ADS is a button on the level menu that opens RemoveAdsScene; REMOVE_ADS and RESTORE are
	 * tapped inside that scene, and both end in a purchase of SKU.
	 */
	private static final String NO_ADS = "tap 895 522";
	private static final String REMOVE_ADS = "tap 510 230";
	private static final String RESTORE = "tap 510 375";
	private static final String SKU = "sku_boxofballs_removeads_1";

	/**
	 * An instance field, so the new instance JUnit makes for each test boots a new phone with
	 * cleared preferences.
	 */
	private final Phone phone = Phone.boot();

	@Test
	public void theLevelMenuShowsTheBannerAndNextShowsTheInterstitial() {
		assertThat(phone.run(Player.PLAY), containsString("banner shown"));
		Player.openLevel(phone, 7);
		// Puts level 7's red ball at 760,280 and every other ball at 230,280, the rooms LevelsTest
		// lists for that level, which lets the scene reach WIN.
		for (Balls ball : Player.balls(Player.waitForState(phone, Data.RUN))) ball.moveTo(ball.getColor() == Data.RED ? 760 : 230, 280);
		Player.waitForState(phone, Data.WIN);
		// 720,440 is the NEXT button of the win screen.
		assertThat(phone.run("tap 720 440"), containsString("InterstitialAd: show"));
	}

	@Test
	public void theStoreAnswersUnpaidSoAdsStay() {
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		phone.run(Player.PLAY);
		assertThat(phone.run(NO_ADS), containsString("-> RemoveAdsScene"));
		String removeAds = phone.run(REMOVE_ADS);
		assertThat(removeAds, containsString("-> MenuScene | PluginAndroid: purchase " + SKU + " unpaid"));
		phone.run(NO_ADS);
		assertThat(phone.run(RESTORE), containsString("-> MenuScene | PluginAndroid: purchase " + SKU + " unpaid"));
		assertFalse(Data.isAdsOff());
		phone.run(NO_ADS);
		assertThat(phone.run("tap 100 85"), containsString("-> StartMenuScene"));
		phone.run(Player.PLAY);
		phone.run(NO_ADS);
		assertThat(phone.run("back"), containsString("-> StartMenuScene"));
		assertEquals("the store's scenes let their batches go", shaders, ShaderProgram.getNumManagedShaderPrograms());
	}

	/**
	 * The store plugin held in MainActivity's private mPlugin is told to answer paid, so the
	 * purchase reports paid, the banner goes and AdsState is stored as true.
	 */
	@Test
	public void aPaidPurchaseTurnsTheAdsOff() {
		((PluginAndroid) Player.field(phone.getActivity(), "mPlugin")).setStorePaid(true);
		phone.run(Player.PLAY);
		phone.run(NO_ADS);
		String bought = phone.run(REMOVE_ADS);
		assertThat(bought, containsString("-> MenuScene | banner none | PluginAndroid: purchase " + SKU + " paid"));
		assertThat(bought, containsString("AdsState=true"));
		assertThat(phone.run(NO_ADS), containsString("-> MenuScene"));
		phone.run("back");
		assertThat(phone.run(Player.PLAY), not(containsString("banner")));
	}

	@Test
	public void theBackgroundPausesPlayAndTheReturnRestoresTheAssets() {
		Player.openLevel(phone, 7);
		Scene scene = Player.waitForState(phone, Data.RUN);
		assertTrue(Resources.sound.isPlaying());
		phone.run("pause");
		assertEquals("the pause screen", 2, Player.state(scene));
		assertFalse(Resources.sound.isPlaying());
		phone.run("resume");
		// ResumeCalled is still true right after the surface is rebuilt, while the restore screen
		// is up; the wait lasts until the game clears it.
		assertTrue("the restore screen", ManagerResources.ResumeCalled);
		Player.waitUntil(phone, () -> !ManagerResources.ResumeCalled);
		assertSame(scene, phone.getScene());
		phone.run("tap 720 410");
		phone.frame();
		assertEquals(Data.RUN, Player.state(scene));
		assertTrue(Resources.sound.isPlaying());
		// A second pause and resume must leave the shader count as it was after the first.
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		phone.run("pause");
		phone.run("resume");
		Player.waitUntil(phone, () -> !ManagerResources.ResumeCalled);
		assertEquals("the restore screen keeps its one batch", shaders, ShaderProgram.getNumManagedShaderPrograms());
	}

	@Test
	public void quittingFinishesTheActivityAndTheScoreService() {
		Player.openLevel(phone, 7);
		String quit = phone.run("quit");
		assertThat(quit, containsString("PluginAndroid: destroyScoreLoop"));
		assertThat(quit, containsString("finished"));
		assertTrue(phone.getActivity().isDestroyed());
		assertTrue("the game was disposed whole", ShadowLog.getLogsForTag("AndroidGraphics").stream().anyMatch(log -> log.msg.equals("destroyed")));
	}
}
