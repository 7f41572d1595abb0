/*
 * Carries a boolean answer onto the libGDX thread: onResult stores the value and posts this
 * object, and run passes the stored value on. Nothing is posted when the wrapped listener is null.
 */
package ads.core;

import com.badlogic.gdx.Gdx;

public class DelayedResult implements ResultListener, Runnable {
	private ResultListener listener;
	private boolean result = false;
	public DelayedResult(ResultListener completion) {
		this.listener = completion;
	}

	@Override public void onResult(boolean result) {
		if (this.listener != null) {
			this.result = result;
			Gdx.app.postRunnable(this);
		}
	}
	
	@Override
	public void run() {
		if (listener != null) {
			listener.onResult(this.result);
		}
	}
}
