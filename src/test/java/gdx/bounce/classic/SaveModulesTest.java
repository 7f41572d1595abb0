/*
 * Tests the save modules without the game: a fresh save unlocks only level 0, a JSON round trip
 * keeps stars, locks and scores, and a listener may register another listener during a
 * notification.
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;

import app.save.LevelLocks;
import app.save.ObservableState;
import app.save.SaveGame;
import app.save.SaveManager;
import app.save.ScoresModule;
import app.save.StarsModule;

import com.badlogic.gdx.utils.Json;

import org.junit.Test;

public class SaveModulesTest {
	@Test
	public void modulesKeepTheirValuesThroughTheSaveAndAFreshSaveUnlocksOnlyTheFirstLevel() {
		Json json = new SaveManager().getJson();
		SaveGame save = new SaveGame();
		save.init();
		assertFalse(save.getModule(LevelLocks.class).isLocked(0));
		assertTrue(save.getModule(LevelLocks.class).isLocked(1));
		save.getModule(StarsModule.class).setStars(0, 2);
		save.getModule(StarsModule.class).setStars(17, 3);
		save.getModule(LevelLocks.class).setLocked(33, false);
		save.getModule(ScoresModule.class).setScore(21, 4100);

		// Stars at 0 and 17, the unlock of 33 and the score of 21 must come back, while the
		// untouched 16 and 32 keep their defaults: 0 stars and locked.
		SaveGame read = json.fromJson(SaveGame.class, json.toJson(save, SaveGame.class));
		assertEquals(2, read.getModule(StarsModule.class).getStars(0));
		assertEquals(3, read.getModule(StarsModule.class).getStars(17));
		assertEquals(0, read.getModule(StarsModule.class).getStars(16));
		assertFalse(read.getModule(LevelLocks.class).isLocked(0));
		assertFalse(read.getModule(LevelLocks.class).isLocked(33));
		assertTrue(read.getModule(LevelLocks.class).isLocked(32));
		assertEquals(4100, read.getModule(ScoresModule.class).getScore(21));
	}

	@Test
	public void aListenerMayAddAListenerWhileNotified() {
		final StarsModule stars = new StarsModule();
		final int[] added = {0};
		stars.addListener(StarsModule.starsKey, (ObservableState.Listener<Integer>) (state, field, oldValue, newValue) ->
				stars.addListener(StarsModule.starsKey, (ObservableState.Listener<Integer>) (s, f, o, n) -> added[0]++));
		stars.setStars(0, 1);
		stars.setStars(0, 2);
		// Listeners added during a notification must not run in that same round. The one added on
		// the first change fires once, on the second change, and the one added then never fires.
		assertEquals(1, added[0]);
	}
}
