package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Batch of the gameplay stage.
 */
public class GameBatch extends SpriteBatch {
}
