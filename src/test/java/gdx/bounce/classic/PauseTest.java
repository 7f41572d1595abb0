/*
 * Drives the pause menu on level 1: restart brings back three lives, resume plays on to the end
 * and quit opens level select. Declining the reward dialog leads to the game-over dialog, whose
 * retry restarts the level.
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;

import app.screen.LevelSelectScreen;

import org.junit.Test;

public class PauseTest extends GameTest {
	@Test
	public void pauseResumesRestartsAndQuits() {
		play(1);
		hold(false, "x2");
		tap(styled("pause").first());
		tap(button("RESTART"));
		assertNotNull(label("x3"));

		tap(styled("pause").first());
		tap(button("RESUME"));
		hold(true, "NEXT");
		assertNotNull(button("NEXT"));

		tap(button("RETRY"));
		tap(styled("pause").first());
		tap(button("QUIT"));
		assertTrue(screen() instanceof LevelSelectScreen);
	}

	@Test
	public void theLastLostLifeLeadsToTheRewardDialogThenOutOfLives() {
		play(1);
		hold(false, "WATCH VIDEO");
		assertNotNull(button("WATCH VIDEO"));
		tap(button("NO THANKS"));
		assertNotNull(button("LEVELS"));
		tap(button("RETRY"));
		assertNull(button("LEVELS"));
		assertNotNull(label("x3"));
	}
}
