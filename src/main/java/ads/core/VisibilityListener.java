/*
 * Receives whether the banner ad should now be shown or hidden.
 */
package ads.core;

public interface VisibilityListener {
	public void onVisibilityChanged(boolean shown);
}
