// Stand-in for the AdMob rewarded ad (not served here): loads when the request serves its unit id;
// a shown ad opens the ad activity, grants its reward of 1 and is then closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
	private final String adUnitId;
	private FullScreenContentCallback callback;

	private RewardedAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public static void load(Context context, final String adUnitId, final AdRequest request, final RewardedAdLoadCallback loadCallback) {
		AdRequest.deliver(new Runnable() {
			@Override public void run() {
				if (request.serves(adUnitId)) {
					loadCallback.onAdLoaded(new RewardedAd(adUnitId));
				} else {
					loadCallback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: " + adUnitId));
				}
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		activity.startActivity(AdRequest.adActivityIntent(activity, adUnitId));
		// Reward of 1 granted within this call; the SDK grants it after viewing.
		listener.onUserEarnedReward(new RewardItem() {
			@Override public int getAmount() {
				return 1;
			}
		});
		if (callback != null) callback.onAdDismissedFullScreenContent();
	}
}
