/*
 * A no-argument notice that an ad flow has finished, whatever the outcome.
 */
package ads.core;

public interface CompletionCallback {
	public void onComplete();
}
