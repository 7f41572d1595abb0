/*
 * Shows a grid of level buttons, a total score label, a title and a home button. The grid is built
 * once from MainGame.LEVEL_COUNT. Each LevelButton listens to LevelLocks and StarsModule so its
 * lock state and stars refresh without rebuilding the grid. A click on an unlocked button switches
 * to GameScreen and starts that level by its 0-based index, and onShow marks the ad manager busy
 * and reloads the total score each time the screen appears.
 */
package app.screen;

import app.base.BaseScreen;
import app.game.ButtonClickListener;
import app.game.MainGame;
import app.save.LevelLocks;
import app.save.ObservableState;
import app.save.SaveManager;
import app.save.StarsModule;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class LevelSelectScreen extends BaseScreen<MainGame> {
    /**
     * Buttons per grid row.
     */
    private static int columns = 6;

    private Image background;
    private Label title;
    private Label scoreLabel;
    private Table levelGrid;
    private final Button homeButton;

    public LevelSelectScreen() {
        Texture bgTexture = app.assets.get("icons/menu.jpg", Texture.class);
        background = new Image(bgTexture);
        addActor(background);

        title = new Label("LEVEL SELECT", app.skin);
        // A placeholder of zero until onShow fills in the real total.
        scoreLabel = new Label(String.format("Total Score: %06d", 0), app.skin);

        addActor(title);
        addActor(scoreLabel);

        levelGrid = new Table();

        for(int i = 0; i < MainGame.LEVEL_COUNT; i++) {
            levelGrid.add(new LevelButton(app.skin, app.saveManager, i)).space(30.0f);
            // A row is ended after each index whose remainder by columns is columns-1, so with 6
            // columns rows break after indices 5, 11 and 17.
            if(i % columns == columns-1) {
                levelGrid.row();
            }
        }

        // pack sizes the table to its buttons and spacing so layout can centre it.
        levelGrid.pack();
        addActor(levelGrid);

        homeButton = new Button(app.skin, "home");
        addActor(homeButton);

        homeButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                app.levelManager.showScreen(MenuScreen.class);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();

        // The ad manager is marked busy while the menu is shown. Starting a level clears the flag
        // again.
        app.adManager.setBusy(true);
        int totalScore = app.getTotalScore();
        // %06d pads to six digits, so a total of 4100 shows as 004100.
        scoreLabel.setText(String.format("Total Score: %06d", totalScore));
    }

    @Override
    public void layout() {
        super.layout();

        layoutOf(background)
                .stretchLeft(this)
                .stretchRight(this)
                .stretchTop(this)
                .stretchBottom(this)
                .apply();

        // The grid is placed first; the score label and then the title are each positioned below
        // the element placed before them.
        layoutOf(levelGrid)
                .centerX(this)
                .above(this)
                .apply();

        layoutOf(scoreLabel)
                .centerX(this)
                .below(levelGrid, 20.0f)
                .apply();

        layoutOf(title)
                .centerX(this)
                .below(scoreLabel, 10.0f)
                .apply();

        layoutOf(homeButton)
                .rightOf(this, -30.0f)
                .bottomOf(this, -30.0f)
                .apply();
    }

    private class LevelButton extends Group {
        private int levelIndex;
        private Button button;
        private Label numberLabel;
        private HorizontalGroup starRow;
        private Image[] stars;
        private StarsModule starsModule;
        private LevelLocks unlocks;

        /**
         * i is the 0-based level index; the number label shows i+1.
         */
        public LevelButton(Skin skin, SaveManager saveManager, int i) {
            levelIndex = i;

            button = new Button(skin, "level_button");
            // The group takes the button's skin size so the label and star row can be centred
            // against it.
            setSize(button.getWidth(), button.getHeight());
            addActor(button);

            numberLabel = new Label(String.valueOf(i+1), skin, "level_number");
            addActor(numberLabel);

            layoutOf(numberLabel)
                    .centerX(this)
                    .offsetY(this, 12.0f)
                    .apply();

            stars = new Image[3];
            Drawable starIcon = skin.getDrawable("level_star");
            starRow = new HorizontalGroup();

            for(int j = 0; j < 3; j++) {
                stars[j] = new Image(starIcon);
                starRow.addActor(stars[j]);
            }

            starRow.pack();
            addActor(starRow);

            starRow.space(2.0f);

            layoutOf(starRow)
                    .centerX(this)
                    .topOf(this, 16.0f)
                    .apply();

            starsModule = saveManager.getModule(StarsModule.class);
            unlocks = saveManager.getModule(LevelLocks.class);

            // Each button registers with both modules and refreshes itself when a change is
            // reported whose old value equals its own index.
            unlocks.addListener(LevelLocks.levelLockKey, new ObservableState.Listener<Integer>() {
                @Override
                public void onChanged(ObservableState observable, String key, Integer oldValue, Integer newValue) {
                    if(oldValue.equals(levelIndex)) {
                        refresh();
                    }
                }
            });

            starsModule.addListener(StarsModule.starsKey, new ObservableState.Listener<Integer>() {
                @Override
                public void onChanged(ObservableState observable, String key, Integer oldValue, Integer newValue) {
                    if(oldValue.equals(levelIndex)) {
                        refresh();
                    }
                }
            });

            // The first refresh sets the lock state and the stars from the saved data before the
            // button is shown.
            refresh();

            addListener(new ButtonClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    // The lock is checked again at click time. showScreen returns the GameScreen
                    // instance, and startLevel is called on it with the 0-based index.
                    if(!unlocks.isLocked(i)) {
                        app.levelManager.showScreen(GameScreen.class).startLevel(i);
                    }
                }
            });
        }

        /**
         * A locked level disables the button and hides both the number and the stars; the star
         * count is read only for unlocked levels.
         */
        private void refresh() {
            button.setDisabled(unlocks.isLocked(levelIndex));
            numberLabel.setVisible(!button.isDisabled());
            starRow.setVisible(!button.isDisabled());

            if(starRow.isVisible()) {
                int starCount = starsModule.getStars(levelIndex);

                for(int i = 0; i < 3; i++) {
                    // Shows the first starCount stars. A value of 0 or less hides all three, and
                    // anything over 3 shows all three.
                    stars[i].setVisible(i < starCount);
                }
            }
        }
    }
}
