package app.screen.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Offers a way on when the last life is lost: a video for 1 life, 3 lives or invincibility to buy,
 * or no thanks.
 */
public abstract class RewardDialog extends Dialog {
    private final Label status;
    /**
     * True only while result() runs a click handler, so showResult can tell an answer given inside
     * the click from a later one.
     */
    private boolean answering;

    public RewardDialog(Skin skin) {
        super("CONTINUE?", skin);
        status = new Label("", skin);
        text("Keep playing this level?");
        getContentTable().row();
        getContentTable().add(status);
        button("WATCH VIDEO", "watch");
        button("3 LIVES", "lives");
        button("INVINCIBLE", "invincible");
        button("NO THANKS", "dismiss");
    }

    /**
     * Shows the dialog again with the outcome of a request.
     */
    public void showResult(Stage stage, boolean success) {
        // an answer given during the click keeps the dialog from closing after it
        if (answering) cancel();
        show(stage);
        // show() clears the status, so the outcome is set after it.
        status.setText(success ? "Success!" : "Failed! Try again.");
    }

    @Override
    public Dialog show(Stage stage) {
        status.setText("");
        return super.show(stage);
    }

    @Override
    protected void result(Object object) {
        // Set before the handler runs, because a handler may answer at once by calling showResult.
        answering = true;
        if ("watch".equals(object)) onWatchClick();
        else if ("lives".equals(object)) onLivesClick();
        else if ("invincible".equals(object)) onInvincibleClick();
        else onDismiss();
        // Cleared afterwards, so answers that arrive later just show the dialog again.
        answering = false;
    }

    protected abstract void onWatchClick();

    protected abstract void onLivesClick();

    protected abstract void onInvincibleClick();

    protected abstract void onDismiss();
}
