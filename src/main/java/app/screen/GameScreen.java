/*
 * Runs one level of the ball game. A separate Stage with a 128 by 96 ExtendViewport draws the
 * background and the BallController, and the screen's own actors draw the touch buttons, pause
 * button, score HUD and the ball and ring indicators on top of it. Touch input becomes direction
 * flags on the controller, which reports back through the Listener callbacks when a level is
 * completed or the lives run out. Running out of lives opens a reward dialog whose choices go
 * through code redemption or a rewarded ad. Those callbacks set rewardPending and pendingLives,
 * and confirming the resulting message either restarts the controller with those lives or falls
 * back to the out-of-lives dialog.
 */
package app.screen;

import app.base.BaseScreen;
import app.game.AdCallback;
import app.game.ButtonClickListener;
import app.game.GameBatch;
import app.game.LayoutConfig;
import app.game.MainGame;
import app.save.LevelLocks;
import app.save.ObservableState;
import app.save.ScoresModule;
import app.save.StarsModule;
import app.screen.ui.BallActor;
import app.screen.ui.BallPanel;
import app.screen.ui.MessageDialog;
import app.screen.ui.OutOfLivesDialog;
import app.screen.ui.PauseDialog;
import app.screen.ui.RewardDialog;
import app.screen.ui.RingActor;
import app.screen.ui.ScoreHud;
import ads.core.ResultListener;
import ads.core.RewardListener;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class GameScreen extends BaseScreen<MainGame> implements BallController.Listener, ResultListener, RewardListener, AdCallback{

    private ScoreHud hud;
    private BallPanel ballPanel;

    private Image smallBall;
    private BallActor ball;
    private RingActor ring;

    private Stage stage;
    private Group controls;
    private Button leftButton, rightButton, upButton;
    private Button pauseButton;
    private BallController controller;

    private Image background;

    private Application.ApplicationType platform;
    private int level;
    /**
     * Read from the save manager while the field is initialised; the listener registered at the
     * end of the constructor replaces buttonPositions whenever the stored positions change.
     */
    private LayoutConfig layoutConfig = app.saveManager.getModule(LayoutConfig.class);
    /**
     * Expected to hold exactly six values, one pair for each of the left, right and up buttons;
     * null or any other length makes layout use the default placement.
     */
    private float[] buttonPositions;

    private OutOfLivesDialog outOfLivesDialog;
    private RewardDialog rewardDialog;
    private MessageDialog messageDialog;
    private PauseDialog pauseMenu;

    /**
     * Set by the reward and code callbacks and read in onMessageConfirmed to decide whether
     * confirming a message restarts play with pendingLives lives.
     */
    private boolean rewardPending = false;
    private int pendingLives;

    public GameScreen() {
        TextureAtlas gameplayAtlas = app.assets.get("icons/atlas.atlas");

        Drawable bgTexture = app.skin.getDrawable("bg");
        background = new Image(bgTexture);

        controller = new BallController(gameplayAtlas);
        leftButton = new ImageButton(app.skin, "left");
        rightButton = new ImageButton(app.skin, "right");
        upButton = new ImageButton(app.skin, "up");
        pauseButton = new Button(app.skin, "pause");

        buttonPositions = layoutConfig.getButtonPositions();

        controls = new Group();
        controls.addActor(leftButton);
        controls.addActor(rightButton);

        addActor(controls);
        addActor(upButton);
        addActor(pauseButton);

        // controller direction flags: 1 = left, 2 = right, 8 = up
        controls.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                // find actor in most-front
                Actor actor = controls.hit(x, y, true);

                // hit with touchable true returns the front-most touchable actor, which may be a
                // child drawn inside a button, so the parent is compared as well; a touch on
                // neither button presses nothing.
                if(actor != null) {
                    if(actor == leftButton || actor.getParent() == leftButton) {
                        controller.press(1);
                    } else if(actor == rightButton || actor.getParent() == rightButton) {
                        controller.press(2);
                    }
                }

                // Returning true claims the touch, so touchDragged and touchUp are delivered to
                // this listener for the same pointer.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

                Actor actor = controls.hit(x, y, true);

                // Sliding a finger from one button onto the other swaps the two flags, and sliding
                // onto empty space in the group releases both; a null hit leaves the flags as they
                // were.
                if(actor != null) {
                    if(actor == leftButton || actor.getParent() == leftButton) {
                        controller.press(1);
                        controller.release(2);
                    } else if(actor == rightButton || actor.getParent() == rightButton) {
                        controller.press(2);
                        controller.release(1);
                    } else {
                        controller.release(2);
                        controller.release(1);
                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Both flags are released wherever the finger is lifted, so no direction stays
                // held after a drag ends off the buttons.
                controller.release(2);
                controller.release(1);
            }
        });

        // The buttons also carry their own listeners that press and release the same flags; the up
        // button sits outside the controls group and is driven only through its own listener.
        leftButton.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                controller.press(1);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                controller.release(1);
            }
        });

        rightButton.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                controller.press(2);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                controller.release(2);
            }
        });

        upButton.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                controller.press(8);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                controller.release(8);
            }
        });

        pauseButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                openPauseMenu();
            }
        });

        // Only the three movement buttons are drawn at 40 percent opacity; the pause button keeps
        // full alpha.
        upButton.getColor().a = 0.4f;
        rightButton.getColor().a = 0.4f;
        leftButton.getColor().a = 0.4f;

        // The world stage works in 128 by 96 units and extends one axis to match the window's
        // aspect ratio, so its actors are sized to the stage rather than to this screen.
        ExtendViewport viewport = new ExtendViewport(128, 96);
        GameBatch batch = new GameBatch();

        stage = new Stage(viewport, batch);
        stage.addActor(background);
        stage.addActor(controller);

        hud = new ScoreHud(app.skin);
        hud.bindController(controller);
        addActor(hud);

        smallBall = new Image(app.skin.getDrawable("small_ball"));
        addActor(smallBall);

        ball = new BallActor(app.skin);
        ball.bindController(controller);
        addActor(ball);

        Sprite ringSprite = app.skin.getAtlas().createSprite("small_ring");

        ring = new RingActor(ringSprite);
        ring.bindController(controller);
        addActor(ring);

        // From here on the controller's onLevelComplete, onOutOfLives and reportEvent calls arrive
        // in this screen.
        controller.setListener(this);

        ballPanel = new BallPanel(app.skin, app.assets.get("icons/stars.p", ParticleEffect.class)) {
            @Override
            protected void onSave() {
                super.onSave();
                app.saveProgress();
            }

            @Override
            protected void onMenu() {
                showLevelSelect();
            }

            @Override
            protected void onNext() {
                // At index 21 or above, Next returns to the level select screen instead of
                // starting level+1.
                if(level >= 21) {
                    showLevelSelect();
                } else {
                    startLevel(level+1);
                }
            }

            @Override
            protected void onRetry() {
                startLevel(level);
            }
        };

        outOfLivesDialog = new OutOfLivesDialog(app.skin) {
            @Override
            protected void onLevels() {
                showLevelSelect();
            }

            @Override
            protected void onRetry() {
                startLevel(level);
            }
        };

        rewardDialog = new RewardDialog(app.skin) {
            @Override
            protected void onLivesClick() {
                // The result arrives later in onSuccess with the redeemed code string.
                app.redeemCode("gdx.bounce.3lives", GameScreen.this);
            }

            @Override
            protected void onDismiss() {
                // Declining the reward offer falls through to the out-of-lives dialog.
                outOfLivesDialog.show(GameScreen.this.getStage());
            }

            @Override
            protected void onInvincibleClick() {
                app.redeemCode("gdx.bounce.invincible", GameScreen.this);
            }

            @Override
            protected void onWatchClick() {
                // The ad manager then calls back onAdLoaded, onReward or onClosed on this screen.
                app.adManager.requestReward(GameScreen.this);
            }
        };

        messageDialog = new MessageDialog(app.skin) {
            @Override
            protected void onConfirm() {
                onMessageConfirmed();
            }
        };

        pauseMenu = new PauseDialog(app.skin) {
            @Override
            protected void onRestart() {
                super.onRestart();
                // Restart resets the controller but keeps the current level index.
                controller.reset();
            }

            @Override
            protected void onQuit() {
                super.onQuit();

                showLevelSelect();
            }

            @Override
            protected void onRetry() {
                super.onRetry();
                startLevel(level);
            }

            @Override
            protected void onResume() {
                super.onResume();
                controller.pause();
            }
        };

        pauseButton.setVisible(true);
        leftButton.setVisible(true);
        rightButton.setVisible(true);
        upButton.setVisible(true);
        ball.setVisible(true);
        hud.setVisible(true);
        smallBall.setVisible(true);
        ring.setVisible(true);

        // A change to the stored positions re-runs layout at once with the new array.
        layoutConfig.addListener(LayoutConfig.positionsKey, new ObservableState.Listener<float[]>() {
            @Override
            public void onChanged(ObservableState observable, String key, float[] oldValue, float[] newValue) {
                buttonPositions = newValue;
                layout();
            }
        });

        platform = Gdx.app.getType();
    }

    private void showLevelSelect() {
        app.levelManager.showScreen(LevelSelectScreen.class);
    }

    /**
     * Every message dialog confirms through here. With a pending reward the controller is reset,
     * given pendingLives lives, started again and the ad busy flag is cleared; otherwise, for
     * example after a video that was closed early, the out-of-lives dialog is shown.
     */
    private void onMessageConfirmed() {
        if(rewardPending) {
            // reward earned, lives or invincible
            controller.reset();
            controller.setLives(pendingLives);
            controller.start();
            app.adManager.setBusy(false);
        } else {
            outOfLivesDialog.show(getStage());
        }
    }

    /**
     * The controller is paused before the dialog appears so play stops behind it.
     */
    protected void openPauseMenu() {
        controller.pause();
        pauseMenu.show(getStage());
    }

    /**
     * level keeps the 0-based index used for saving, retry and next, while the controller is given
     * number+1, so index 0 loads controller level 1. Clearing the busy flag undoes the one set by
     * the level select screen or by a completed level.
     */
    public void startLevel(int number) {
        level = number;
        app.adManager.setBusy(false);
        hud.setScore(0);
        controller.setLevel(number+1);
    }

    @Override
    public void reportEvent(String event) {
        app.logEvent(event);
    }

    @Override
    public void onOutOfLives() {
        rewardDialog.show(getStage());
    }

    /**
     * The world stage is advanced before the screen's own actors for the same delta.
     */
    @Override
    public void act(float delta) {
        stage.act(delta);
        super.act(delta);
    }

    /**
     * A watched video grants a single life; it is applied only when the player confirms the
     * message.
     */
    @Override
    public void onReward(float amount) {
        rewardPending = true;
        pendingLives = 1;

        messageDialog.showMessage(getStage(), "Reward", "You received 1 live for viewing video!");
    }

    @Override
    public void onResult(boolean success) {
        // Only a successful result clears the pending flag; the dialog is told the outcome either
        // way.
        if(success) {
            rewardPending = false;
        }

        rewardDialog.showResult(getStage(), success);
    }

    @Override
    public void onLevelComplete(int bonus, int time, float angle) {
        // The busy flag is set before an interstitial is offered and stays set until startLevel
        // clears it.
        app.adManager.setBusy(true);
        app.adManager.showInterstitialIfDue(null);

        // Worked example: time 3, bonus 500 and angle 150 give timeBonus 3000, angleBonus
        // round(30) * 20 = 600 and score 4100; with one life lost the penalty is 500, ratedScore
        // is 3600 and the level earns 2 stars.
        int timeBonus = time * 1000;
        // An angle of 180 or more adds nothing; smaller angles earn 20 points per degree below
        // 180.
        int angleBonus = angle >= 180 ? 0 : MathUtils.round(180 - angle) * 20;
        int lostBallPenalty = controller.getLivesLost() * 500;
        int score = timeBonus + bonus + angleBonus;
        // the lost ball penalty only affects the star rating, not the stored score
        int ratedScore = score - lostBallPenalty;
        // stars starts at 1, so any completed level earns at least one star even with a negative
        // rated score.
        int prevScore, stars = 1;

        // 4500 or more gives three stars, 3000 to 4499 gives two, anything below stays at one.
        if(ratedScore >= 4500) {
            stars = 3;
        } else if(ratedScore >= 3000) {
            stars = 2;
        }

        // Stars and score are written only when they improve, so a replay never lowers them.
        StarsModule starsModule = app.saveManager.getModule(StarsModule.class);
        starsModule.setStars(level, Math.max(stars, starsModule.getStars(level)));
        // Completing a level unlocks the next index; this fires the LevelLocks listeners that
        // refresh the level select buttons.
        app.saveManager.getModule(LevelLocks.class).setLocked(level+1, false);

        ScoresModule scores = app.saveManager.getModule(ScoresModule.class);
        prevScore = scores.getScore(level);

        // The score is stored only when strictly higher; prevScore is still handed to the result
        // panel so it can compare the two.
        if(score > prevScore) {
            scores.setScore(level, score);
        }

        int totalScore = app.getTotalScore();
        app.setTotalScore(totalScore);

        // One save after both the stars and the score modules have been updated.
        app.saveManager.save();

        ballPanel.showResult(getStage(), bonus, score, prevScore, stars);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The screen's batch is ended so the world stage can begin and flush its own GameBatch,
        // then restarted so the HUD and buttons draw over the world.
        batch.end();

        stage.draw();

        batch.begin();

        super.draw(batch, parentAlpha);
    }

    @Override
    public void onAdLoaded() {
        // The ad manager is marked busy while the ad plays, and the flag is cleared again in
        // onMessageConfirmed or in startLevel.
        app.adManager.setBusy(true);
        app.adManager.showAd(this);
    }

    /**
     * Closing the video early drops any pending reward, so confirming this message leads to the
     * out-of-lives dialog.
     */
    @Override
    public void onClosed() {
        rewardPending = false;
        messageDialog.showMessage(getStage(), "Failed!", "The video was not watched completely!");
    }

    @Override
    public void layout() {
        super.layout();

        controls.setSize(getWidth(), getHeight());

        // With six stored values each button is placed from its stored pair; otherwise left and
        // right sit side by side 20 units in from one corner and up sits 20 units in from the
        // opposite side.
        if(buttonPositions != null && buttonPositions.length == 6) {
            layoutOf(leftButton)
                    .width(200.0f)
                    .leftOf(controls, buttonPositions[0])
                    .topOf(controls, buttonPositions[1])
                    .apply();

            layoutOf(rightButton)
                    .width(200.0f)
                    .leftOf(controls, buttonPositions[2])
                    .topOf(controls, buttonPositions[3])
                    .apply();

            layoutOf(upButton)
                    .width(200.0f)
                    .leftOf(controls, buttonPositions[4])
                    .topOf(controls, buttonPositions[5])
                    .apply();
        } else {
            layoutOf(leftButton)
                    .width(200.0f)
                    .topOf(controls, 20.0f)
                    .leftOf(controls, 20.0f)
                    .apply();

            layoutOf(rightButton)
                    .width(200.0f)
                    .topOf(controls, 20.0f)
                    .after(leftButton, 20.0f)
                    .apply();

            layoutOf(upButton)
                    .width(200.0f)
                    .topOf(controls, 20.0f)
                    .rightOf(controls, -20.0f)
                    .apply();
        }

        // The controller and the background are sized to the world stage's dimensions, which are
        // in viewport units rather than screen units.
        layoutOf(controller)
                .size(stage.getWidth(), stage.getHeight())
                .apply();

        layoutOf(background)
                .size(stage.getWidth(), stage.getHeight())
                .apply();

        layoutOf(pauseButton)
                .rightOf(this, -10.0f)
                .bottomOf(this, -10.0f)
                .apply();

        // The HUD, the small ball, the ball and the ring are chained off the pause button and each
        // other, so moving the pause button moves that whole row.
        layoutOf(hud)
                .above(pauseButton)
                .alignLeft(pauseButton, -20.0f)
                .apply();

        layoutOf(smallBall)
                .size(48.0f, 48.0f)
                .above(pauseButton)
                .leftOf(this, 20.0f)
                .apply();

        layoutOf(ball)
                .after(smallBall, 6.0f)
                .above(smallBall)
                .apply();

        layoutOf(ring)
                .after(ball, 20.0f)
                .above(smallBall)
                .apply();
    }

    @Override
    public void onSuccess(final String code) {
        // postRunnable runs the update on the render thread before the next frame, where the
        // dialogs and the controller are changed. A code matching neither string still sets
        // rewardPending and removes the dialog but shows no message.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                rewardPending = true;

                rewardDialog.remove();

                if("gdx.bounce.invincible".equalsIgnoreCase(code)) {
                    // The invincible code grants one life and turns on invincibility; the lives
                    // are applied when the message is confirmed.
                    pendingLives = 1;
                    controller.setInvincible(true);
                    messageDialog.showMessage(getStage(), "Success", "You enabled cheat code 787898!");
                } else if("gdx.bounce.3lives".equalsIgnoreCase(code)) {
                    pendingLives = 3;
                    messageDialog.showMessage(getStage(), "Success", "You received 3 lives!");
                }
            }
        });
    }

    @Override
    protected void sizeChanged() {
        // The world viewport is updated to the window's pixel size, and true centres its camera,
        // before the screen's own resize handling runs.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        super.sizeChanged();
    }
}
