/*
 * Plays level 1 to its end and checks what the save holds afterwards. It also checks that the next
 * level starts with no input held, that a lower-rated replay keeps the stars and that a hazard
 * costs a life.
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;

import app.save.LevelLocks;
import app.save.ScoresModule;
import app.save.StarsModule;
import app.screen.BallController;
import app.screen.GameScreen;

import java.lang.reflect.Field;

import org.junit.Test;

public class GameplayTest extends GameTest {
	@Test
	public void aLevelPlayedToItsEndIsScoredAndSaved() throws Exception {
		play(1);
		// Each level starts with the HUD showing three lives.
		assertNotNull(label("x3"));
		hold(true, "NEXT");
		assertNotNull(button("NEXT"));
		assertTrue(game.saveManager.getModule(StarsModule.class).getStars(0) >= 1);
		assertFalse(game.saveManager.getModule(LevelLocks.class).isLocked(1));
		assertTrue(game.saveManager.getModule(ScoresModule.class).getScore(0) > 0);
		assertNotNull(game.saveManager.getPreferences().getString("gameData", null));

		// the result panel cancels the held jump: the next level starts with no key held
		tap(button("NEXT"));
		// The controller and ballY fields are private, so reflection reads the ball's height. It
		// must stay at its ground value, within 0.01, for 20 frames, which a still-held jump would
		// break.
		Field controller = GameScreen.class.getDeclaredField("controller");
		controller.setAccessible(true);
		Object ball = controller.get(screen());
		Field y = BallController.class.getDeclaredField("ballY");
		y.setAccessible(true);
		float ground = y.getFloat(ball);
		for (int i = 0; i < 20; i++) {
			frame();
			assertEquals(ground, y.getFloat(ball), 0.01f);
		}
	}

	@Test
	public void aReplayRatedLowerKeepsTheLevelsStars() {
		start();
		game.saveManager.getModule(StarsModule.class).setStars(0, 3);
		tap(button("PLAY"));
		tap(styled("level_button").get(0));
		// Losing two lives on the way lowers this run's rating, yet the stored 3 stars must
		// survive.
		hold(false, "x2");
		hold(false, "x1");
		hold(true, "NEXT");
		assertEquals(3, game.saveManager.getModule(StarsModule.class).getStars(0));
	}

	@Test
	public void aHazardCostsALife() {
		play(1);
		hold(false, "x2");
		assertNotNull(label("x2"));
	}
}
