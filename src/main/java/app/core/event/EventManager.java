package app.core.event;

import app.core.BaseApplication;
import app.input.TextInputHost;

/**
 * Keeps the platform's text input host and the keyboard height it reports.
 */
public class EventManager {
	private TextInputHost inputHost;
	private float keyboardHeight;

	/**
	 * The application argument is not kept; the host starts null and the height 0.
	 */
	public EventManager(BaseApplication app) {
	}

	public void setInputHost(TextInputHost inputHost) {
		this.inputHost = inputHost;
	}

	public void setKeyboardHeight(float keyboardHeight) {
		this.keyboardHeight = keyboardHeight;
	}
}
