/*
 * Wraps the Google Mobile Ads interstitial and rewarded APIs behind the core loader types, one
 * loader per ad unit. Both loaders follow the same cycle: load() starts an asynchronous load, the
 * SDK callback stores the ad or clears it, and the held ad is the only state isLoaded() and show
 * read. A caller must call load() and wait for notifyLoaded before showing. After each dismissal
 * the ad field is null again, so another load() is needed before the next show. The reward loader
 * also keeps one listener and a reward flag per showing.
 */
package ads.host.admob;

import android.app.Activity;
import android.util.Log;

import ads.core.AdLoader;
import ads.core.RewardAdLoader;
import ads.core.RewardListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Makes AdMob loaders for one ad unit each. A loaded ad drives notifyLoaded, a failed load
 * notifyFailed, a closed ad dismiss; a reward ad closed before its reward tells its listener
 * onClosed.
 */
public class AdMobFactory {

	/**
	 * Each load gets a freshly built request with no extra targeting options.
	 */
	public static AdRequest newRequest() {
		return new AdRequest.Builder().build();
	}

	public AdLoader createInterstitial(Activity activity, String unit, boolean debug) {
		return new InterstitialLoader(activity, unit, debug);
	}

	public RewardAdLoader createReward(Activity activity, String unit, boolean debug) {
		return new RewardLoader(activity, unit, debug);
	}

	/**
	 * Logging depends on the debug flag, but the failure is always forwarded with the unit as a
	 * prefix, e.g. "unit: No fill" for an error whose message is "No fill".
	 */
	private static void failed(AdLoader loader, String unit, boolean debug, LoadAdError error) {
		if (debug) Log.d("ads", unit + ": " + error.getMessage());
		loader.notifyFailed(unit + ": " + error.getMessage());
	}

	static class InterstitialLoader extends AdLoader {
		private final Activity activity;
		private final String unit;
		private final boolean debug;
		/**
		 * Null until a load succeeds, and null again after a failed load or a dismissal;
		 * isLoaded() and show() depend on it alone.
		 */
		private InterstitialAd ad;

		InterstitialLoader(Activity activity, String unit, boolean debug) {
			this.activity = activity;
			this.unit = unit;
			this.debug = debug;
		}

		@Override
		public void load() {
			InterstitialAd.load(activity, unit, newRequest(), new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(InterstitialAd loaded) {
					// The ad is stored and given its dismiss callback before notifyLoaded, so code
					// reacting to notifyLoaded already sees isLoaded() true and can show it.
					ad = loaded;
					ad.setFullScreenContentCallback(new FullScreenContentCallback() {
						@Override
						public void onAdDismissedFullScreenContent() {
							// Cleared before dismiss so isLoaded() is false in anything dismiss
							// sets off, and the used ad is not shown a second time.
							ad = null;
							dismiss(unit);
						}
					});
					notifyLoaded(unit);
				}

				@Override
				public void onAdFailedToLoad(LoadAdError error) {
					ad = null;
					failed(InterstitialLoader.this, unit, debug, error);
				}
			});
		}

		@Override
		public void show() {
			// Showing before a load has succeeded does nothing and reports nothing.
			if (ad != null) ad.show(activity);
		}

		@Override
		public boolean isLoaded() {
			return ad != null;
		}
	}

	static class RewardLoader extends RewardAdLoader {
		private final Activity activity;
		private final String unit;
		private final boolean debug;
		private RewardedAd ad;
		/**
		 * Set on each showing; the reward and dismiss callbacks of that showing read it.
		 */
		private RewardListener listener;
		private boolean rewarded;

		RewardLoader(Activity activity, String unit, boolean debug) {
			this.activity = activity;
			this.unit = unit;
			this.debug = debug;
		}

		@Override
		public void load() {
			RewardedAd.load(activity, unit, newRequest(), new RewardedAdLoadCallback() {
				@Override
				public void onAdLoaded(RewardedAd loaded) {
					ad = loaded;
					ad.setFullScreenContentCallback(new FullScreenContentCallback() {
						@Override
						public void onAdDismissedFullScreenContent() {
							ad = null;
							// onClosed fires only when no reward was earned during this showing. A
							// user who earned one already got onReward and hears nothing more
							// here.
							if (!rewarded && listener != null) listener.onClosed();
							dismiss(unit);
						}
					});
					notifyLoaded(unit);
				}

				@Override
				public void onAdFailedToLoad(LoadAdError error) {
					ad = null;
					failed(RewardLoader.this, unit, debug, error);
				}
			});
		}

		@Override
		public void showWithListener(RewardListener rewardListener) {
			if (ad == null) return;
			// Listener and flag are set before ad.show, so callbacks from this showing see this
			// listener and a cleared flag rather than values from an earlier one.
			listener = rewardListener;
			rewarded = false;
			ad.show(activity, new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward(RewardItem item) {
					// Set before onReward, so the dismissal that follows skips onClosed.
					rewarded = true;
					if (listener != null) listener.onReward(item.getAmount());
				}
			});
		}

		@Override
		public boolean isLoaded() {
			return ad != null;
		}
	}
}
