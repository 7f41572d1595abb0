// Stand-in for the AdMob banner view (not served here): a plain view that counts the requests it
// loads while it has a well-formed unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private int loadedRequests;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void loadAd(AdRequest request) {
		if (request.serves(adUnitId)) loadedRequests++;
	}

	public int getLoadedRequests() {
		return loadedRequests;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
