/*
 * Keeps ordered lists of interstitial and reward loaders and treats each list as a fallback chain:
 * loading starts at the first loader, each failure loads the next, and a failure at the last marks
 * that type exhausted. The loader that reports loaded becomes the current one to show, and a
 * dismissal clears it and restarts the chain from the first loader. Show and readiness requests
 * check state, then check again inside tasks queued with runOnUi, and answers reach callers
 * through wrappers that post to the libGDX thread. Interstitials are also spaced by a time
 * interval, and banner visibility requests are filtered before going to a host listener.
 */
package ads.core;

import app.core.BaseApplication;
import app.game.AdCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class AdManager implements VisibilityListener {
	
	/**
	 * Tags each loader's events with its list position and ad type, so the manager knows which
	 * loader in which chain reported.
	 */
	public static class LoadEventForwarder implements AdLoader.AdListener {
		private final AdManager owner;
		private final int index;
		private boolean interstitial;

		public LoadEventForwarder(AdManager owner, int index, boolean interstitial) {
			this.owner = owner;
			this.index = index;
			this.interstitial = interstitial;
		}

		@Override
		public void onFailed(String cause) {
			owner.onLoadFailed(index, interstitial, cause);
		}
		
		@Override
		public void onDismissed(String cause) {
			owner.onDismissed(interstitial, cause);
		}
		
		@Override
		public void onLoaded(String cause) {
			owner.onLoadDone(index, interstitial, cause);
		}
	}
	
	private final BaseApplication app;
	private Array<AdLoader> interstitials;
	private Array<RewardAdLoader> rewards;
	private AdLoader interstitial;
	private RewardAdLoader reward;
	/**
	 * Set when the last loader in the chain has failed; the next show or readiness request for
	 * that type then reloads from the first loader.
	 */
	private boolean interstitialExhausted;
	private boolean rewardExhausted;
	private VisibilityListener visibilityListener;
	/**
	 * Millis from TimeUtils of the last recorded interstitial show, or -1 for none yet; volatile
	 * because it is written inside runOnUi tasks and read by the calling thread.
	 */
	private volatile long lastShownTime = -1;
	private boolean debugEnabled;
	private boolean adsDisabled = false;

	/**
	 * Compared against millis after multiplying by 1000, so 60 means 60000 ms.
	 */
	private float intervalSeconds = 60;
	
	public AdManager(BaseApplication app) {
		this.app = app;
		interstitials = new Array<AdLoader>();
		rewards = new Array<RewardAdLoader>();
	}

	public void init() {
	}

	/**
	 * Starts a session: the interval timer is cleared, so the first interstitial may show at once.
	 */
	public void start() {
		lastShownTime = -1;
	}

	public void setInterval(float seconds) {
		intervalSeconds = seconds;
	}

	/**
	 * Busy means the player is not steering (menus, results, a playing video), so the banner may
	 * show.
	 */
	public void setBusy(boolean busy) {
		// Goes through onVisibilityChanged, which can still force the banner off on small screens.
		onVisibilityChanged(busy);
	}

	/**
	 * Asks whether a reward ad is ready: onAdLoaded when it is, onResult(false) when not.
	 */
	public void requestReward(final AdCallback callback) {
		checkRewardReady(new ResultListener() {
			@Override
			public void onResult(boolean ready) {
				if (ready) {
					callback.onAdLoaded();
				} else {
					callback.onResult(false);
				}
			}
		});
	}

	public void showAd(RewardListener listener) {
		showReward(listener);
	}

	/**
	 * Clears the current loader and the exhausted flag for one type, then asks only the first
	 * loader to load; later loaders are reached through onLoadFailed.
	 */
	private void reloadAds(final boolean interstitials) {
		if (interstitials) {
			interstitial = null;
			interstitialExhausted = false;
			app.preferences.runOnUi(new Runnable() {
				@Override public void run () {
					// The boolean parameter shadows the list fields, so the fields are reached
					// through AdManager.this.
					if (AdManager.this.interstitials.size > 0) {
						AdManager.this.interstitials.get(0).load();
					}
				}
			});
		} else {
			reward = null;
			rewardExhausted = false;
			app.preferences.runOnUi(new Runnable() {
				@Override public void run () {
					if (AdManager.this.rewards.size > 0) {
						AdManager.this.rewards.get(0).load();
					}
				}
			});
		}
		
	}

	/**
	 * While true and no show has been recorded, a due check tries to show at once; the other
	 * branch starts the interval clock without showing.
	 */
	private boolean firstShowPending = true;
	
	public void showInterstitialIfDue(final CompletionCallback callback) {
		if (adsDisabled) {
			if (callback != null) {
				callback.onComplete();
			}
			return;
		}
		if (lastShownTime == -1) {
			if (firstShowPending) {
				showInterstitial(callback, true);
				return;
			} else {
				lastShownTime = TimeUtils.millis();
				if (callback != null) {
					callback.onComplete();
				}
				return;
			}
		}
		// Example: with intervalSeconds 60 and a recorded show at 10000 ms, the next show is due
		// from 70000 ms; earlier calls only complete the callback.
		if (TimeUtils.millis() - lastShownTime >= intervalSeconds * 1000f) {
			showInterstitial(callback, true);
		} else if(callback != null) {
			callback.onComplete();
		}
	}

	/**
	 * recordShown decides whether this show is held back by the interval and whether it restarts
	 * it; with false the interval is neither checked nor updated.
	 */
	public void showInterstitial(final CompletionCallback callback, final boolean recordShown) {
		// The callback completes at once when nothing can be shown, and an exhausted chain is
		// restarted so a later call may succeed.
		if (adsDisabled || interstitialExhausted || interstitial == null) {
			if(callback != null) callback.onComplete();
			if (interstitialExhausted) {
				reloadAds(true);
			}
			return;
		}
		app.preferences.runOnUi(new Runnable() {
			@Override public void run () {
				// Each outcome ends in delayed.onComplete, which posts the caller's callback to
				// the libGDX thread, whether the show is skipped here or the ad is dismissed
				// later.
				DelayedCompletion delayed = new DelayedCompletion(callback);
				// Loaded state and the interval are checked again on the UI thread because the ad
				// may have changed, or another show may have run, since the outer check.
				if (interstitial == null || !interstitial.isLoaded() || recordShown && lastShownTime != -1
						&& TimeUtils.millis() - lastShownTime < intervalSeconds * 1000f) {
					delayed.onComplete();
				} else {
					// Set before show so that this show's dismissal completes this caller's
					// callback and not one left by an earlier show.
					interstitial.setDismissCallback(delayed);
					interstitial.show();
					if (recordShown) {
						lastShownTime = TimeUtils.millis();	
					}
				}
			}
		});
	}

	/**
	 * Example with three loaders: a failure at index 0 loads index 1, and a failure at index 2
	 * marks the type exhausted without loading anything.
	 */
	private void onLoadFailed(int index, boolean isInterstitial, String cause) {
		if (isInterstitial) {
			if (index >= interstitials.size - 1) {
				interstitialExhausted = true;
			} else {
				interstitials.get(index + 1).load();
			}
		} else {
			if (index >= rewards.size - 1) {
				rewardExhausted = true;
			} else {
				rewards.get(index + 1).load();
			}
		}
		if (debugEnabled) {
			System.out.println(isInterstitial ? "load inters failed: " + cause : "load rewards failed: " + cause);
		}
	}

	/**
	 * Reports from positions outside the list are ignored; a valid report makes that loader the
	 * current one.
	 */
	private void onLoadDone(int index, boolean isInterstitial, String cause) {
		if (isInterstitial) {
			if (index < interstitials.size && index >= 0) {
				interstitial = interstitials.get(index);
			}
		} else {
			if (index < rewards.size && index >= 0) {
				reward = rewards.get(index);
			}
		}
		if (debugEnabled) {
			System.out.println(isInterstitial ? "load inters done: " + cause : "load rewards done: " + cause);
		}
	}

	/**
	 * Any dismissal, reward closes included, clears the current loader, so nothing of that type
	 * shows until the chain loads again.
	 */
	private void onDismissed(boolean interstitials, String cause) {
		if (debugEnabled) {
			System.out.println(interstitials ? "load inters dismiss: " + cause : "load rewards dismiss: " + cause);
		}
		// reload this ad type
		reloadAds(interstitials);
	}

	/**
	 * The forwarder keeps the index from the time of adding, so loaders are only appended; adding
	 * the first one starts the chain, and later ones load only after an earlier one fails.
	 */
	public void addInterstitial(AdLoader ad) {
		interstitials.add(ad);
		ad.setListener(new LoadEventForwarder(this, interstitials.size - 1, true));
		if (interstitials.size == 1) {
			reloadAds(true);
		}
	}
	
	/**
	 * Same as addInterstitial, for the reward chain.
	 */
	public void addReward(RewardAdLoader reward) {
		rewards.add(reward);
		reward.setListener(new LoadEventForwarder(this, rewards.size - 1, false));
		if (rewards.size == 1) {
			reloadAds(false);
		}
	}

	/**
	 * Answers false at once when no reward is current; otherwise isLoaded is checked again in a
	 * runOnUi task and the answer is posted to the libGDX thread through DelayedResult.
	 */
	public void checkRewardReady(final ResultListener listener) {
		if (reward == null || rewardExhausted) {
			if (listener != null) {
				listener.onResult(false);
			}
			if (rewardExhausted) {
				reloadAds(false);
			}
		} else {
			final DelayedResult delayed = new DelayedResult(listener);
			app.preferences.runOnUi(new Runnable() {
				@Override public void run () {
					delayed.onResult(reward != null && reward.isLoaded());
				}
			});
		}
	}

	/**
	 * With no current reward the listener gets only onClosed, called directly on the calling
	 * thread and not posted, with no onReward.
	 */
	public void showReward(RewardListener listener) {
		if (reward == null || rewardExhausted) {
			if (listener != null) {
				listener.onClosed();
			}
			if (rewardExhausted) {
				reloadAds(false);
			}
			return;
		}
		// The wrapper posts reward and close events to the libGDX thread, whatever thread the
		// loader reports them on.
		final PostingRewardListener wrapper = new PostingRewardListener(listener);
		app.preferences.runOnUi(new Runnable() {
			@Override public void run () {
				if (reward != null && reward.isLoaded()) {
					reward.showWithListener(wrapper);
				} else {
					wrapper.onClosed();
				}
			}
		});
	}
	
	public void setVisibilityListener(VisibilityListener visibilityListener) {
		this.visibilityListener = visibilityListener;
	}
	@Override
	public void onVisibilityChanged(boolean isAdVisible) {
		// The banner is suppressed when either screen side is 320 px or less, so a 320x480 screen
		// never shows it.
		if (isAdVisible && (Gdx.graphics.getWidth() <= 320 || Gdx.graphics.getHeight() <= 320)) {
			isAdVisible = false;
		}
		if (adsDisabled) isAdVisible = false;
		// Copied into a final local because the Runnable cannot capture a parameter that has been
		// reassigned.
		final boolean show = isAdVisible;
		app.preferences.runOnUi(new Runnable() {
			@Override public void run () {
				if (visibilityListener != null) {
					visibilityListener.onVisibilityChanged(show);
				}
			}
		});
	}
}
