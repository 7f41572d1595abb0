package app.platform;

/**
 * Receives the hidden input's text on the game thread.
 */
public interface TextInputListener {
	/**
	 * Called on the game thread, so implementations may touch the stage.
	 */
	public void onInput(String text);
}
