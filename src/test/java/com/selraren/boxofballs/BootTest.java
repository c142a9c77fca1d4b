/*
 * Boots a freshly installed phone and checks what the first launch leaves: the start menu on
 * screen, level 1 current and unlocked, level 2 locked, and only two managed shader programs.
 */
package com.selraren.boxofballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

	@Test
	public void firstLaunchReachesTheStartMenuWithLevelOneOpen() {
		Phone phone = Phone.boot();
		assertTrue(phone.getScene() instanceof StartMenuScene);
		assertEquals(1, Data.getCurLevel());
		assertFalse(Data.isLocked(1));
		assertTrue(Data.isLocked(2));
		assertEquals("only the start menu's batch and shape renderer hold shaders", 2, ShaderProgram.getNumManagedShaderPrograms());
		phone.quit();
	}
}
