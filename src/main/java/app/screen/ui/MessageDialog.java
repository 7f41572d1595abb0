/*
 * Shows a titled message with one OK button and passes the click to a subclass. The title and text
 * are set on each showMessage call, so one instance can be reused for different messages.
 */
package app.screen.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * A message with one OK button.
 */
public abstract class MessageDialog extends Dialog {
    private final Label text;

    public MessageDialog(Skin skin) {
        super("", skin);
        text = new Label("", skin);
        text(text);
        button("OK", "ok");
    }

    public void showMessage(Stage stage, String title, String message) {
        getTitleLabel().setText(title);
        text.setText(message);
        show(stage);
    }

    @Override
    protected void result(Object object) {
        // Dialog hides itself only after result returns, so onConfirm runs while the dialog is
        // still on the stage.
        onConfirm();
    }

    protected abstract void onConfirm();
}
