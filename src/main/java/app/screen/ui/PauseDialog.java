/*
 * Pause menu whose four buttons map to four hooks that do nothing by default, so a subclass
 * overrides only the ones it needs. The dialog hides after whichever hook runs.
 */
package app.screen.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The pause menu: resume, restart, retry and quit; each closes it.
 */
public class PauseDialog extends Dialog {

    public PauseDialog(Skin skin) {
        super("PAUSED", skin);
        button("RESUME", "resume");
        button("RESTART", "restart");
        button("RETRY", "retry");
        button("QUIT", "quit");
    }

    @Override
    protected void result(Object object) {
        // Any object other than the first three values, "quit" included, falls through to onQuit.
        if ("resume".equals(object)) onResume();
        else if ("restart".equals(object)) onRestart();
        else if ("retry".equals(object)) onRetry();
        else onQuit();
    }

    protected void onResume() {
    }

    protected void onRestart() {
    }

    protected void onRetry() {
    }

    protected void onQuit() {
    }
}
