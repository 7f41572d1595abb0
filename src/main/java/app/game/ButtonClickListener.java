package app.game;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener of the game's buttons.
 */
public class ButtonClickListener extends ClickListener {
}
