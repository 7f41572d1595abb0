package app.base;

import app.core.BaseApplication;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

/**
 * One screen of the game, shown on the main stage by the LevelManager. The application is read
 * when the screen is built, so subclass field initialisers can use it.
 */
public class BaseScreen<T extends BaseApplication> extends WidgetGroup {
	/**
	 * Read while the screen is constructed, so the application instance must exist before any
	 * screen is made.
	 */
	protected final T app = BaseApplication.getInstance();

	/**
	 * Called each time the screen is shown.
	 */
	public void onShow() {
	}

	protected Layout layoutOf(Actor actor) {
		return new Layout(actor);
	}
}
