package gdx.bounce.classic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.base.BaseScreen;
import app.game.MainGame;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solranex.classic.AndroidLauncher;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts AndroidLauncher under Robolectric and plays the GL thread's part: create() through
 * onSurfaceChanged, then frames with a GL stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public abstract class GameTest {
	protected ActivityController<AndroidLauncher> controller;
	protected AndroidLauncher activity;
	protected MainGame game;
	/**
	 * The same interstitial unit AndroidLauncher configures by default.
	 */
	static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";

	/** GL stand-in: ids from glCreate and glGen calls, status 1, a size for glGetIntegerv. */
	static Object gl(Class<?> type) {
		// One counter per proxy, so ids start at 1: GL treats 0 as no object.
		final int[] ids = {0};
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				// Shaders always compile and programs always link. Any other queried parameter
				// reads 0.
				int what = (Integer) args[1];
				((IntBuffer) args[2]).put(0, what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS ? 1 : 0);
			} else if (name.equals("glGetIntegerv")) {
				((IntBuffer) args[1]).put(0, 4096);
			}
			Class<?> r = method.getReturnType();
			// Every other int-returning call returns 0.
			if (r == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? ++ids[0] : 0;
			if (r == boolean.class) return false;
			// A non-null string for string queries such as info logs.
			if (r == String.class) return "";
			return null;
		});
	}

	@Before
	public void noRemoteValues() {
		// Each test starts with no remote defaults, so it sees only the values it sets.
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<String, Object>());
	}

	protected void remote(String key, Object value) {
		Map<String, Object> values = new HashMap<String, Object>();
		// setDefaultsAsync replaces all defaults, so earlier keys are copied back first. Several
		// remote() calls then add up.
		for (String k : FirebaseRemoteConfig.getInstance().getKeysByPrefix(null)) values.put(k, FirebaseRemoteConfig.getInstance().getString(k));
		values.put(key, value);
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
	}

	/** The unit of the ad shown since the last call, or null. */
	protected String shownUnit() {
		// An ad shows by starting an activity. Each started intent is consumed, so a second call
		// with no new ad gives null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getStringExtra("adUnitId");
	}

	protected void start() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		game = activity.gameApp;
		AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20((GL20) gl(GL20.class));
		graphics.onSurfaceChanged((GL10) gl(GL10.class), 1280, 720);
		frame();
	}

	/** One frame: UI thread work, posted runnables, actions advanced, then render(). */
	protected void frame() {
		// Runs the UI thread's queued work first, so runnables it posts are caught in this same
		// frame.
		shadowOf(Looper.getMainLooper()).idle();
		// Copied and cleared before running, so runnables posted while they run wait for the next
		// frame.
		Array<Runnable> runnables = new Array<Runnable>(activity.getRunnables());
		activity.getRunnables().clear();
		for (Runnable runnable : runnables) runnable.run();
		// A fixed half-second step makes timed actions finish within a few frames.
		game.stage.act(0.5f);
		game.render();
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/** A tap at the actor's centre through the stage's input; dialogs it closes are gone after it. */
	protected void tap(Actor actor) {
		touch(actor, true, 0);
		touch(actor, false, 0);
		frames(3);
	}

	/** The screen on show. */
	protected BaseScreen<?> screen() {
		for (Actor actor : game.stage.getActors()) {
			if (actor instanceof BaseScreen) return (BaseScreen<?>) actor;
		}
		return null;
	}

	/** The shown buttons of this skin style, in stage order. */
	protected Array<Button> styled(String style) {
		Array<Button> buttons = new Array<Button>();
		// Image buttons use a different style class in the skin. Buttons match by identity with
		// that style instance.
		collect(game.stage.getRoot(), style.matches("left|right|up") ? game.skin.get(style, ImageButton.ImageButtonStyle.class) : game.skin.get(style, Button.ButtonStyle.class), buttons);
		return buttons;
	}

	private void collect(Group group, Object style, Array<Button> buttons) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Button && ((Button) actor).getStyle() == style) buttons.add((Button) actor);
			if (actor instanceof Group) collect((Group) actor, style, buttons);
		}
	}

	/** Presses (down true) or lifts a finger at the actor's centre. */
	protected void touch(Actor actor, boolean down, int finger) {
		// The centre goes from stage to screen coordinates because stage.touchDown takes screen
		// pixels.
		Vector2 p = game.stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		if (down) game.stage.touchDown((int) p.x, (int) p.y, finger, 0);
		else game.stage.touchUp((int) p.x, (int) p.y, finger, 0);
	}

	/** From the start into level number (from 1), which must be unlocked. */
	protected void play(int number) {
		start();
		tap(button("PLAY"));
		// Level number 1 is index 0.
		tap(styled("level_button").get(number - 1));
	}

	/** Holds right, and up to jump, until a button or label with this text shows. */
	protected void hold(boolean jump, String text) {
		// Right and up use fingers 0 and 1, so both stay pressed together.
		Button right = styled("right").first(), up = styled("up").first();
		touch(right, true, 0);
		if (jump) touch(up, true, 1);
		// At most 600 frames, so a text that never shows ends the hold instead of looping forever.
		for (int i = 0; i < 600 && button(text) == null && label(text) == null; i++) frame();
		touch(right, false, 0);
		if (jump) touch(up, false, 1);
		frame();
	}

	/** The stage's text button with this text. */
	protected TextButton button(String text) {
		return find(game.stage.getRoot(), TextButton.class, text);
	}

	protected Label label(String text) {
		return find(game.stage.getRoot(), Label.class, text);
	}

	@SuppressWarnings("unchecked")
	private <T extends Actor> T find(Group group, Class<T> type, String text) {
		for (Actor actor : group.getChildren()) {
			// A hidden actor is skipped, but its children are still searched.
			if (type.isInstance(actor) && actor.isVisible()) {
				// A TextButton's text is its inner label, so label(text) can also find the label
				// inside a button.
				CharSequence t = actor instanceof TextButton ? ((TextButton) actor).getText() : ((Label) actor).getText();
				// Matches by substring, so "x1" would also match "x10".
				if (t.toString().contains(text)) return (T) actor;
			}
			if (actor instanceof Group) {
				T found = find((Group) actor, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
