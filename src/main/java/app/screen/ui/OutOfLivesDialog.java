package app.screen.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Shown when no lives are left: back to the levels, or the level again.
 */
public abstract class OutOfLivesDialog extends Dialog {

    public OutOfLivesDialog(Skin skin) {
        super("GAME OVER", skin);
        text("You have no lives left.");
        button("LEVELS", "levels");
        button("RETRY", "retry");
    }

    @Override
    protected void result(Object object) {
        // Any result other than "levels" counts as a retry.
        if ("levels".equals(object)) onLevels();
        else onRetry();
    }

    protected abstract void onLevels();

    protected abstract void onRetry();
}
