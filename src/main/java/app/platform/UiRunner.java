package app.platform;

/**
 * Runs work on the platform's UI thread.
 */
public interface UiRunner {
	/**
	 * PreferenceStore calls this; without a runner work runs on the caller.
	 */
	public void postToUi(Runnable runnable);
}
