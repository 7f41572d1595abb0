/*
 * A reward loader whose plain show calls showWithListener with a null listener.
 */
package ads.core;

public abstract class RewardAdLoader extends AdLoader {
	@Override
	public void show() {
		showWithListener(null);
	}
	
	public abstract void showWithListener(RewardListener listener);
}
