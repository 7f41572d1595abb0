package gdx.bounce.classic;

import static org.junit.Assert.*;

import app.save.LevelLocks;
import app.save.StarsModule;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;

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

	@Test
	public void aCorruptSaveStartsFresh() {
		start();
		game.saveManager.getPreferences().putString("gameData", "not a save").flush();
		controller.pause().stop().destroy();
		start();
		assertFalse(game.saveManager.getModule(LevelLocks.class).isLocked(0));
		assertTrue(game.saveManager.getModule(LevelLocks.class).isLocked(1));
	}
}
