// Stand-in for the AdMob interstitial (not served here): loads when the request serves its unit id;
// a shown ad opens the ad activity and is closed at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
	private final String adUnitId;
	private FullScreenContentCallback callback;

	private InterstitialAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public static void load(Context context, final String adUnitId, final AdRequest request, final InterstitialAdLoadCallback loadCallback) {
		AdRequest.deliver(new Runnable() {
			@Override public void run() {
				if (request.serves(adUnitId)) {
					loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
				} else {
					loadCallback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: " + adUnitId));
				}
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		activity.startActivity(AdRequest.adActivityIntent(activity, adUnitId));
		// Dismissed within this call; the SDK waits until the user closes it.
		if (callback != null) callback.onAdDismissedFullScreenContent();
	}
}
