package gdx.bounce.classic;

import static org.junit.Assert.*;

import app.save.LevelLocks;
import app.save.ScoresModule;
import app.save.StarsModule;

import org.junit.Test;

public class GameplayTest extends GameTest {
	@Test
	public void aLevelPlayedToItsEndIsScoredAndSaved() {
		play(1);
		assertNotNull(label("x3"));
		hold(true, "NEXT");
		assertNotNull(button("NEXT"));
		assertTrue(game.saveManager.getModule(StarsModule.class).getStars(0) >= 1);
		assertFalse(game.saveManager.getModule(LevelLocks.class).isLocked(1));
		assertTrue(game.saveManager.getModule(ScoresModule.class).getScore(0) > 0);
		assertNotNull(game.saveManager.getPreferences().getString("gameData", null));
	}

	@Test
	public void aHazardCostsALife() {
		play(1);
		hold(false, "x2");
		assertNotNull(label("x2"));
	}
}
