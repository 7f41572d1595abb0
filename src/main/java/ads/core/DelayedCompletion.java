/*
 * Moves a completion onto the libGDX thread: onComplete posts this object, and run later calls the
 * wrapped callback. A null callback means nothing is posted.
 */
package ads.core;

import com.badlogic.gdx.Gdx;

public class DelayedCompletion implements CompletionCallback, Runnable {
	private CompletionCallback callback;
	private boolean dismissed = false;
	public DelayedCompletion(CompletionCallback completion) {
		this.callback = completion;
	}

	@Override public void onComplete() {
		if (this.callback != null) {
			Gdx.app.postRunnable(this);
		}
	}
	
	@Override
	public void run() {
		if (callback != null) {
			callback.onComplete();
		}
	}
}
