/*
 * Checks saved progress across activity restarts. Finishing level 1 unlocks level 2 and keeps the
 * stars and total score. Saved button positions apply only with all six values, and an unreadable
 * save gives a fresh one.
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;

import app.save.LevelLocks;
import app.save.StarsModule;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;

import org.junit.Test;

public class SaveTest extends GameTest {
	@Test
	public void progressOutlivesARestart() {
		play(1);
		hold(true, "NEXT");
		tap(button("MENU"));
		int stars = game.saveManager.getModule(StarsModule.class).getStars(0);
		int total = game.getTotalScore();
		game.pause();
		// Destroying the activity makes the next start() build a new game, which must read its
		// progress back from preferences.
		controller.pause().stop().destroy();

		start();
		tap(button("PLAY"));
		Array<Button> levels = styled("level_button");
		assertFalse(levels.get(1).isDisabled());
		assertTrue(levels.get(2).isDisabled());
		assertTrue(total > 0);
		assertNotNull(label(String.format("Total Score: %06d", total)));
		assertEquals(stars, game.saveManager.getModule(StarsModule.class).getStars(0));
		assertEquals(total, game.saveManager.getPreferences().getInteger("totalScore"));
	}

	private void startWithButtonPositions(String positions) {
		start();
		// The save is written as the game reads it: JSON, Base64-encoded, then the string
		// reversed, holding a layout with a positions array.
		String save = Base64Coder.encodeString("{\"layout\":{\"positions\":[" + positions + "]}}");
		game.saveManager.getPreferences().putString("gameData", new StringBuilder(save).reverse().toString()).flush();
		controller.pause().stop().destroy();
		play(1);
	}

	@Test
	public void savedButtonPositionsLayOutTheButtonsOnlyWhenAllSixAreThere() {
		// The six values are read as x,y pairs: the second pair puts the right button at x 400,
		// and the third puts the up button at y 60.
		startWithButtonPositions("100,50,400,50,900,60");
		assertEquals(400, styled("right").first().getX(), 0);
		assertEquals(60, styled("up").first().getY(), 0);

		// With only five values the saved layout is ignored, and the left button keeps its default
		// x of 20.
		startWithButtonPositions("100,50,400,50,900");
		assertEquals(20, styled("left").first().getX(), 0);
	}

	@Test
	public void aCorruptSaveStartsFresh() {
		start();
		// A string that cannot be read as a save must not stop the start; the game starts with a
		// fresh save.
		game.saveManager.getPreferences().putString("gameData", "not a save").flush();
		controller.pause().stop().destroy();
		start();
		assertFalse(game.saveManager.getModule(LevelLocks.class).isLocked(0));
		assertTrue(game.saveManager.getModule(LevelLocks.class).isLocked(1));
	}
}
