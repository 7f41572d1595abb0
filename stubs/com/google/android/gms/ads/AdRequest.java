// Stand-in for the AdMob SDK (not served here). With no ad server, a request is served when the
// unit id is well formed (ca-app-pub-<16 digits>/<10 digits>) and fails otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public boolean serves(String adUnitId) {
		return adUnitId != null && adUnitId.matches("ca-app-pub-\\d{16}/\\d{10}");
	}

	/** The full-screen ad activity a shown ad opens, as the SDK does. */
	public static Intent adActivityIntent(Context context, String adUnitId) {
		return new Intent().setClassName(context, "com.google.android.gms.ads.AdActivity").putExtra("adUnitId", adUnitId);
	}

	/** Runs an ad callback on the main thread after the caller returns, as the SDK delivers them. */
	public static void deliver(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
