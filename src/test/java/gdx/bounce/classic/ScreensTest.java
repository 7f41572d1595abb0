/*
 * Drives the app from the menu to level select and into level one, checking that only the first of
 * the 22 level buttons is enabled, that tapping a locked level changes nothing, and that entering
 * level one logs its start event.
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;

import app.screen.GameScreen;
import app.screen.LevelSelectScreen;
import app.screen.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ScreensTest extends GameTest {
	@Test
	public void menuToLevelSelectAndIntoTheFirstLevel() {
		start();
		tap(button("PLAY"));
		assertTrue(screen() instanceof LevelSelectScreen);
		Array<Button> levels = styled("level_button");
		assertEquals(22, levels.size);
		assertFalse(levels.get(0).isDisabled());
		for (int i = 1; i < 22; i++) assertTrue(levels.get(i).isDisabled());
		assertNotNull(label("Total Score: 000000"));

		tap(styled("home").first());
		assertTrue(screen() instanceof MenuScreen);
		tap(button("PLAY"));

		// Level 2 is disabled, so this tap must leave the level select screen in place.
		tap(levels.get(1));
		assertTrue(screen() instanceof LevelSelectScreen);
		tap(levels.get(0));
		assertTrue(screen() instanceof GameScreen);
		assertEquals("level_1_start", ShadowLog.getLogsForTag("event").get(0).msg);
	}
}
