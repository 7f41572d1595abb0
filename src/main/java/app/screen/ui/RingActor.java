/*
 * Draws a row of ring sprites, one for each ring the bound controller still reports, starting at
 * the actor's own position.
 */
package app.screen.ui;

import app.screen.BallController;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One ring sprite for each ring of the bound controller's level still to pass.
 */
public class RingActor extends Actor {
    private final Sprite sprite;
    private BallController controller;

    public RingActor(Sprite sprite) {
        this.sprite = sprite;
        // The actor is sized to one sprite, not the whole row, so layout and hit tests cover only
        // the first ring.
        setSize(sprite.getWidth(), sprite.getHeight());
    }

    public void bindController(BallController controller) {
        this.controller = controller;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Before bindController is called, nothing is drawn.
        int rings = controller == null ? 0 : controller.getRingsLeft();
        for (int i = 0; i < rings; i++) {
            // The one sprite is moved and drawn again for each ring, edge to edge: a 32-wide
            // sprite at x 10 draws three rings at 10, 42 and 74.
            sprite.setPosition(getX() + i * sprite.getWidth(), getY());
            sprite.draw(batch, parentAlpha);
        }
    }
}
