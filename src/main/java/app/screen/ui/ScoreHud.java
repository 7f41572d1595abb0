/*
 * Label that shows a zero-padded score and polls the bound controller's bonus on every act.
 */
package app.screen.ui;

import app.screen.BallController;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The level's score so far: the bound controller's bonus.
 */
public class ScoreHud extends Label {
    private BallController controller;
    /**
     * Starting at -1 makes the constructor's setScore(0) count as a change, so the first text is
     * set.
     */
    private int score = -1;

    public ScoreHud(Skin skin) {
        super("", skin);
        setScore(0);
    }

    public void bindController(BallController controller) {
        this.controller = controller;
    }

    public void setScore(int score) {
        // Text is rebuilt and the label repacked only on a change; for example, 42 becomes "SCORE
        // 000042".
        if (this.score != score) {
            this.score = score;
            setText(String.format("SCORE %06d", score));
            pack();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (controller != null) setScore(controller.getBonus());
    }
}
