package app.core.data;

import app.platform.UiRunner;

/**
 * Global preference service; runs work on the platform's UI thread, or at once without a runner.
 */
public class PreferenceStore {
	private UiRunner runner;

	public void setRunner(UiRunner runner) {
		this.runner = runner;
	}

	public void runOnUi(Runnable runnable) {
		// Without a runner the work runs at once on the calling thread.
		if (runner != null) {
			runner.postToUi(runnable);
		} else {
			runnable.run();
		}
	}
}
