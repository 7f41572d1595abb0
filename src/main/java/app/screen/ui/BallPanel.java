/*
 * Dialog that shows a finished level's result. The constructor builds a row of three star images,
 * three labels and four buttons whose results are strings. showResult fills them, restarts the
 * particle effect and shows the dialog on a stage. result() turns the button string into a call to
 * an empty hook meant for subclasses. The effect is advanced in act and drawn at the dialog's
 * centre in draw.
 */
package app.screen.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The result of a finished level: its stars over a burst of particles, the score, the bonus and the
 * best score; next, retry, menu and save. Save keeps the panel open.
 */
public class BallPanel extends Dialog {
    private final ParticleEffect effect;
    private final Image[] stars = new Image[3];
    private final Label scoreLabel, bonusLabel, bestLabel;

    public BallPanel(Skin skin, ParticleEffect effect) {
        super("LEVEL COMPLETE", skin);
        this.effect = effect;
        HorizontalGroup starRow = new HorizontalGroup().space(8.0f);
        for (int i = 0; i < 3; i++) {
            stars[i] = new Image(skin.getDrawable("level_star"));
            starRow.addActor(stars[i]);
        }
        getContentTable().add(starRow).row();
        scoreLabel = new Label("", skin);
        bonusLabel = new Label("", skin);
        bestLabel = new Label("", skin);
        getContentTable().add(scoreLabel).row();
        getContentTable().add(bonusLabel).row();
        getContentTable().add(bestLabel);
        button("NEXT", "next");
        button("RETRY", "retry");
        button("MENU", "menu");
        button("SAVE", "save");
    }

    public void showResult(Stage stage, int bonus, int score, int prevScore, int starCount) {
        for (int i = 0; i < 3; i++) {
            // The first starCount stars are visible: 2 shows two, 0 none, and any count above 3
            // shows all three.
            stars[i].setVisible(i < starCount);
        }
        // Padded to six digits, so 1234 reads "Score: 001234".
        scoreLabel.setText(String.format("Score: %06d", score));
        bonusLabel.setText("Bonus: " + bonus);
        // Best is the larger of the two, e.g. score 800 and previous 1200 give "Best: 001200".
        bestLabel.setText(String.format("Best: %06d", Math.max(score, prevScore)));
        // Restarted on each showing so the burst plays from its start.
        effect.reset();
        show(stage);
    }

    @Override
    protected void result(Object object) {
        if ("next".equals(object)) onNext();
        else if ("retry".equals(object)) onRetry();
        else if ("menu".equals(object)) onMenu();
        else {
            onSave();
            // cancel() stops the dialog from hiding after this result, so only save leaves it
            // open; the other three buttons close it.
            cancel();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The effect advances only while the dialog is acting on a stage.
        effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Placed at the dialog's centre on each draw so it follows the dialog; it is drawn after
        // the dialog's own content.
        effect.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
        effect.draw(batch);
    }

    /**
     * These hooks do nothing here; a subclass overrides them to react to the buttons.
     */
    protected void onSave() {
    }

    protected void onMenu() {
    }

    protected void onNext() {
    }

    protected void onRetry() {
    }
}
