/*
 * Wraps a RewardListener so that each reward and close event is posted to the libGDX thread before
 * it reaches the delegate; when the delegate is null, the posted tasks do nothing.
 */
package ads.core;

import com.badlogic.gdx.Gdx;

public class PostingRewardListener implements RewardListener {
	private final RewardListener delegate;
	public PostingRewardListener(RewardListener listener) {
		this.delegate = listener;
	}
	@Override public void onReward(final float amount) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if(delegate != null) delegate.onReward(amount);
			}
		});
	}

	@Override public void onClosed() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if(delegate != null) delegate.onClosed();
			}
		});
	}
}
