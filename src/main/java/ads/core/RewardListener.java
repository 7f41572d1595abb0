/*
 * Receives a reward amount and the closing of a reward ad.
 */
package ads.core;

public interface RewardListener {
	public void onReward(float amount);
	public void onClosed();
}
