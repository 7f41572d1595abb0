package gdx.bounce.classic;

import static org.junit.Assert.*;

import app.save.LevelLocks;
import app.save.ScoresModule;
import app.save.StarsModule;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

import org.junit.Test;

public class GameplayTest extends GameTest {
	/** From the start into level number (from 1), unlocked on level select. */
	protected void play(int number) {
		start();
		tap(button("PLAY"));
		tap(styled("level_button").get(number - 1));
	}

	/** Holds the right button until a dialog's button with this text shows. */
	protected void rollRightUntil(String text) {
		Button right = styled("right").first();
		touch(right, true);
		for (int i = 0; i < 600 && button(text) == null; i++) frame();
		touch(right, false);
		frame();
	}

	@Test
	public void aLevelPlayedToItsEndIsScoredAndSaved() {
		play(1);
		assertNotNull(label("x3"));
		rollRightUntil("NEXT");
		assertNotNull(button("NEXT"));
		assertTrue(game.saveManager.getModule(StarsModule.class).getStars(0) >= 1);
		assertFalse(game.saveManager.getModule(LevelLocks.class).isLocked(1));
		assertTrue(game.saveManager.getModule(ScoresModule.class).getScore(0) > 0);
		assertNotNull(game.saveManager.getPreferences().getString("gameData", null));
	}

	@Test
	public void aHazardCostsALife() {
		play(1);
		rollRightUntil("NEXT");
		tap(button("NEXT"));
		Button right = styled("right").first();
		touch(right, true);
		for (int i = 0; i < 600 && label("x2") == null; i++) frame();
		touch(right, false);
		assertNotNull(label("x2"));
	}
}
