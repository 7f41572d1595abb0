/*
 * Label that polls the bound controller on every act. It rewrites its text only when the lives
 * count changes, so an unchanged count builds no new string.
 */
package app.screen.ui;

import app.screen.BallController;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The lives the bound controller has left, as "x3".
 */
public class BallActor extends Label {
    private BallController controller;
    /**
     * Starts at -1 so the first act after binding normally refreshes the text.
     */
    private int lives = -1;

    public BallActor(Skin skin) {
        super("x0", skin);
    }

    public void bindController(BallController controller) {
        this.controller = controller;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (controller != null && controller.getLives() != lives) {
            lives = controller.getLives();
            setText("x" + lives);
        }
    }
}
