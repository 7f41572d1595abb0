/*
 * Base for one ad unit: subclasses load, show and report whether they are loaded, while dismiss
 * and the notify methods pass events to an optional completion callback and an optional
 * AdListener.
 */
package ads.core;

public abstract class AdLoader {
	private CompletionCallback dismissCallback;
	private AdListener listener;
	
	public abstract void load();
	public abstract void show();
	public abstract boolean isLoaded();
	
	/**
	 * The dismiss callback is notified before the listener, and neither is cleared afterwards, so
	 * a callback set for one show stays until it is replaced.
	 */
	public void dismiss(String cause) {
		if (dismissCallback != null) {
			dismissCallback.onComplete();
		}
		if (listener != null) {
			listener.onDismissed(cause);
		}
	}
	
	public void notifyLoaded(String cause) {
		if (listener != null) {
			listener.onLoaded(cause);
		}
	}

	public void notifyFailed(String cause) {
		if (listener != null) {
			listener.onFailed(cause);
		}
	}
	
	public void setDismissCallback(CompletionCallback dismissCallback) {
		this.dismissCallback = dismissCallback;
	}
	
	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public static interface AdListener {
		public void onLoaded(String cause);
		public void onFailed(String cause);
		public void onDismissed(String cause);
	}

}
