/*
 * The menu screen builds its background and play button in the constructor from already loaded
 * assets and the game's skin. A click on play asks the level manager for the level select screen.
 * layout() lets the background fill the screen and centres the button.
 */
package app.screen;

import app.base.BaseScreen;
import app.game.ButtonClickListener;
import app.game.MainGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * The first screen: play leads to level select.
 */
public class MenuScreen extends BaseScreen<MainGame> {
    private Image background;
    private TextButton playButton;

    public MenuScreen() {
        // The image must already be loaded; MainGame.onReady does that before showing this screen.
        background = new Image(app.assets.get("icons/menu.jpg", Texture.class));
        addActor(background);

        playButton = new TextButton("PLAY", app.skin);
        playButton.setSize(240.0f, 90.0f);
        addActor(playButton);

        playButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                app.levelManager.showScreen(LevelSelectScreen.class);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();

        app.adManager.setBusy(true);
    }

    @Override
    public void layout() {
        super.layout();

        // The screen is the background's parent, so each edge counts from 0. On a 1280 by 720
        // stage the bounds become 0, 0, 1280, 720.
        layoutOf(background)
                .stretchLeft(this)
                .stretchRight(this)
                .stretchTop(this)
                .stretchBottom(this)
                .apply();

        // Centred from the button's own size: on 1280 by 720, x = (1280 - 240) / 2 = 520 and y =
        // (720 - 90) / 2 = 315.
        layoutOf(playButton)
                .centerX(this)
                .offsetY(this, 0.0f)
                .apply();
    }
}
