package app.core.screen;

import app.core.BaseApplication;

/**
 * Screen bookkeeping of the application; the screens themselves are shown by the LevelManager, so
 * there is nothing to prepare yet.
 */
public class ScreenManager {
	/**
	 * Keeps nothing from the application, and init has no work.
	 */
	public ScreenManager(BaseApplication app) {
	}

	public void init() {
	}
}
