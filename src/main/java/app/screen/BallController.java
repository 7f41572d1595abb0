package app.screen;

import app.core.BaseApplication;
import app.core.model.ModelAsset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The ball in one level. A level is a tile map, levels/level<n>.txt: '#' wall, 'O' ring, '^' hazard,
 * 'E' exit, 'B' the ball's start. The ball falls, rolls (bit 1 left, bit 2 right) and jumps (bit 8)
 * off walls; a hazard costs a life, and the exit ends the level once every ring is passed.
 * bonus: 100 points for each ring passed.
 * time: whole ten-second periods left of the level's 30-second par when the exit is reached (0 to 3).
 * angle: degrees between the ball's flight into the exit and straight down (0 to 180).
 */
public class BallController extends Actor {

    public interface Listener {
        public void onLevelComplete(int bonus, int time, float angle);

        public void reportEvent(String event);

        // the last life is lost
        public void onOutOfLives();
    }

    /**
     * Ball and map sizes are in tiles; TILE is pixels per tile when drawing, STEP one physics
     * tick.
     */
    private static final float TILE = 8, SIZE = 0.9f, STEP = 1 / 60f;
    /**
     * Tiles per second, and per second squared for GRAVITY and ACCEL.
     */
    private static final float GRAVITY = 40, JUMP = 14, SPEED = 6, ACCEL = 30, MAX_FALL = 20;
    /**
     * PAR is in seconds.
     */
    private static final int LIVES = 3, PAR = 30;

    private final TextureRegion wall, ring, hazard, exit, exitOpen, ball;
    private Listener listener;
    private ModelAsset map;
    private char[][] tiles;
    private int level, keys, lives, livesLost, ringsLeft, ringsPassed;
    private boolean running, paused, invincible, onGround;
    private float startX, startY, ballX, ballY, velX, velY, elapsed, pending;

    public BallController(TextureAtlas atlas) {
        wall = atlas.findRegion("wall");
        ring = atlas.findRegion("ring");
        hazard = atlas.findRegion("spike");
        exit = atlas.findRegion("exit");
        exitOpen = atlas.findRegion("exit_open");
        ball = atlas.findRegion("ball");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Bits combine: press(1 | 8) rolls left and jumps.
     */
    public void press(int bits) {
        keys |= bits;
    }

    public void release(int bits) {
        keys &= ~bits;
    }

    /**
     * Loads level number (from 1) and starts it with full lives and no invincibility.
     */
    public void setLevel(int number) {
        level = number;
        String file = "levels/level" + number + ".txt";
        AssetManager assets = BaseApplication.getInstance().assets;
        // Loaded on first use and kept, so replaying a level reuses the map.
        if (!assets.isLoaded(file)) {
            assets.load(file, ModelAsset.class);
            assets.finishLoadingAsset(file);
        }
        map = assets.get(file, ModelAsset.class);
        invincible = false;
        reset();
        // Needs a listener set first.
        listener.reportEvent("level_" + level + "_start");
    }

    /**
     * Puts the level back as it starts: every ring, full lives, the ball at its start, playing.
     */
    public void reset() {
        keys = 0;
        // A fresh copy each reset, so passed rings come back while the map stays intact.
        tiles = new char[map.getWidth()][map.getHeight()];
        ringsLeft = 0;
        for (int x = 0; x < map.getWidth(); x++) {
            for (int y = 0; y < map.getHeight(); y++) {
                tiles[x][y] = map.get(x, y);
                if (tiles[x][y] == 'O') ringsLeft++;
                if (tiles[x][y] == 'B') {
                    // The last 'B' found wins; without one the previous start is kept.
                    startX = x;
                    startY = y;
                }
            }
        }
        ringsPassed = 0;
        // Lives refill here, but only setLevel clears invincibility; reset alone keeps it.
        lives = LIVES;
        livesLost = 0;
        elapsed = 0;
        respawn();
        start();
    }

    public void start() {
        running = true;
        paused = false;
    }

    public void pause() {
        paused = !paused;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public void setInvincible(boolean invincible) {
        this.invincible = invincible;
    }

    public int getLives() {
        return lives;
    }

    public int getLivesLost() {
        return livesLost;
    }

    public int getRingsLeft() {
        return ringsLeft;
    }

    public int getBonus() {
        return ringsPassed * 100;
    }

    private void respawn() {
        // Centres the ball in its start tile: (1 - 0.9) / 2 = 0.05 in from the left.
        ballX = startX + (1 - SIZE) / 2;
        ballY = startY;
        velX = velY = 0;
        onGround = false;
    }

    private char tile(int x, int y) {
        // Outside the map reads as open, so the ball can leave it.
        return x < 0 || y < 0 || x >= tiles.length || y >= tiles[0].length ? ' ' : tiles[x][y];
    }

    private boolean hitsWall() {
        // Every tile the ball's square overlaps: ballX 2.5 covers tiles 2 and 3.
        for (int x = (int) Math.floor(ballX); x <= (int) Math.floor(ballX + SIZE); x++) {
            for (int y = (int) Math.floor(ballY); y <= (int) Math.floor(ballY + SIZE); y++) {
                if (tile(x, y) == '#') return true;
            }
        }
        return false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!running || paused || map == null) return;
        // fixed steps, so the ball takes the same path at any frame rate
        pending = Math.min(pending + delta, 0.25f);
        // pending is capped at 0.25 s (15 steps), so a long frame can't cause a burst; stops
        // mid-batch once play ends or pauses.
        while (pending >= STEP && running && !paused) {
            pending -= STEP;
            step(STEP);
        }
    }

    private void step(float delta) {
        elapsed += delta;

        // 1 is left, 2 right; both held cancel out.
        int direction = ((keys & 2) != 0 ? 1 : 0) - ((keys & 1) != 0 ? 1 : 0);
        if (direction != 0) {
            velX = MathUtils.clamp(velX + direction * ACCEL * delta, -SPEED, SPEED);
        } else {
            // Slows towards 0 without passing it.
            velX = velX > 0 ? Math.max(0, velX - ACCEL * delta) : Math.min(0, velX + ACCEL * delta);
        }
        // Jumps only if the last step ended on a floor; holding 8 jumps again on each landing.
        if ((keys & 8) != 0 && onGround) velY = JUMP;
        velY = Math.max(velY - GRAVITY * delta, -MAX_FALL);

        // x and y move separately, so a wall hit on one axis doesn't stop the other.
        ballX += velX * delta;
        if (hitsWall()) {
            // Snaps flush to the wall; the 0.001 keeps the ball out of the wall tile. Moving right
            // from 4.2 into a wall at 5 gives 4.099.
            ballX = velX > 0 ? (float) Math.floor(ballX + SIZE) - SIZE - 0.001f : (float) Math.floor(ballX) + 1;
            velX = 0;
        }
        ballY += velY * delta;
        onGround = false;
        if (hitsWall()) {
            // On the ground only when falling onto a wall.
            onGround = velY < 0;
            ballY = velY > 0 ? (float) Math.floor(ballY + SIZE) - SIZE - 0.001f : (float) Math.floor(ballY) + 1;
            velY = 0;
        }

        // what the ball's centre is in decides rings, hazards and the exit
        int cx = (int) Math.floor(ballX + SIZE / 2), cy = (int) Math.floor(ballY + SIZE / 2);
        // Only the tile under the ball's centre counts, one per step.
        char at = tile(cx, cy);
        if (at == 'O') {
            tiles[cx][cy] = ' ';
            ringsLeft--;
            ringsPassed++;
        } else if ((at == '^' && !invincible) || ballY < -2) {
            // Falling below y -2 costs a life even when invincible.
            loseLife();
        } else if (at == 'E' && ringsLeft == 0) {
            // An exit with rings left is passed over.
            running = false;
            // Straight down gives 0, level sideways 90; |velX| keeps the angle within 0 to 180.
            float angle = MathUtils.atan2(Math.abs(velX), -velY) * MathUtils.radiansToDegrees;
            listener.reportEvent("level_" + level + "_complete");
            // Elapsed 12 s gives (30 - 12) / 10 = 1.8, so 1; after 30 s it is 0.
            listener.onLevelComplete(getBonus(), Math.max(0, (int) ((PAR - elapsed) / 10)), angle);
        }
    }

    private void loseLife() {
        lives--;
        livesLost++;
        listener.reportEvent("level_" + level + "_life_lost");
        // Also covers lives set to 0 or less by setLives; the event is reported before
        // onOutOfLives.
        if (lives <= 0) {
            running = false;
            listener.onOutOfLives();
        } else {
            respawn();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (map == null) return;
        // The map is centred in the actor.
        float ox = getX() + (getWidth() - tiles.length * TILE) / 2;
        float oy = getY() + (getHeight() - tiles[0].length * TILE) / 2;
        for (int x = 0; x < tiles.length; x++) {
            for (int y = 0; y < tiles[0].length; y++) {
                TextureRegion region = null;
                switch (tiles[x][y]) {
                    case '#': region = wall; break;
                    case 'O': region = ring; break;
                    case '^': region = hazard; break;
                    // The exit shows open once every ring is passed.
                    case 'E': region = ringsLeft == 0 ? exitOpen : exit; break;
                }
                if (region != null) batch.draw(region, ox + x * TILE, oy + y * TILE, TILE, TILE);
            }
        }
        // The ball is drawn at its tile position times TILE.
        batch.draw(ball, ox + ballX * TILE, oy + ballY * TILE, SIZE * TILE, SIZE * TILE);
    }
}
