/*
 * Keeps one instance of each screen class in a map. showScreen builds a screen by reflection on
 * its first request and reuses it after that. It takes the previous screen off the stage, adds the
 * new one sized to the stage, then calls onShow. init() empties the cache, so later requests build
 * new screens.
 */
package app.core.level;

import app.base.BaseScreen;
import app.core.BaseApplication;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

/**
 * Shows the game's screens on the main stage, one at a time; each screen is made once.
 */
public class LevelManager {
	private final BaseApplication app;
	private final ObjectMap<Class<?>, BaseScreen<?>> screens = new ObjectMap<Class<?>, BaseScreen<?>>();
	private BaseScreen<?> current;

	public LevelManager(BaseApplication app) {
		this.app = app;
	}

	public void init() {
		screens.clear();
		current = null;
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseScreen<?>> T showScreen(Class<T> type) {
		T screen = (T) screens.get(type);
		if (screen == null) {
			try {
				// Needs a no-argument constructor the reflection can call; a failure is rethrown
				// unchecked with the class name.
				screen = ClassReflection.newInstance(type);
			} catch (ReflectionException ex) {
				throw new IllegalStateException("Screen can't be made: " + type.getName(), ex);
			}
			screens.put(type, screen);
		}
		if (current != null) {
			current.remove();
		}
		current = screen;
		app.stage.addActor(screen);
		// Sized after it is added and before onShow, so onShow and layout see the stage's full
		// size.
		screen.setSize(app.stage.getWidth(), app.stage.getHeight());
		screen.onShow();
		return screen;
	}
}
