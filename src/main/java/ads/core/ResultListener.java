/*
 * Receives a yes-or-no answer, such as whether a reward ad is ready.
 */
package ads.core;

public interface ResultListener {
	public void onResult(boolean result);
}
