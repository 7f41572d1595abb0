// Stand-in for the AdMob SDK (not served here): initializes at once; with no ad server, the request
// configuration changes nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Synchronous, unlike the SDK.
		listener.onInitializationComplete(new InitializationStatus() {
		});
	}

	public static void setRequestConfiguration(RequestConfiguration configuration) {
	}
}
