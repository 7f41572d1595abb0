/*
 * Asserts nothing. It starts the game, runs five frames and prints the shown screen's class and
 * size, then every visible actor, indented by depth, with its position, its size and any label
 * text.
 */
package gdx.bounce.classic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

/** README's start: AndroidLauncher runs the game for a few frames, then what the screen shows is printed. */
public class Play extends GameTest {
	@Test
	public void run() {
		start();
		frames(5);
		System.out.println("Screen: " + screen().getClass().getSimpleName() + " " + (int) screen().getWidth() + "x" + (int) screen().getHeight());
		print(game.stage.getRoot(), "  ");
	}

	private void print(Group group, String indent) {
		for (Actor actor : group.getChildren()) {
			// A hidden actor is skipped together with everything under it.
			if (!actor.isVisible()) continue;
			String text = actor instanceof Label ? " \"" + ((Label) actor).getText() + "\"" : "";
			// Any Button subclass prints as "button", so a text button's text appears on its child
			// label's line.
			String kind = actor instanceof Button ? "button" : actor.getClass().getSimpleName();
			System.out.println(indent + kind + text + " at " + (int) actor.getX() + "," + (int) actor.getY() + " size " + (int) actor.getWidth() + "x" + (int) actor.getHeight());
			if (actor instanceof Group) print((Group) actor, indent + "  ");
		}
	}
}
