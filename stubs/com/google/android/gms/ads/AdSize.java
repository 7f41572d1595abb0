// Stand-in for the AdMob SDK (not served here): an adaptive banner is 50 dp high at the given width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
	private final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return new AdSize(width, 50);
	}
}
