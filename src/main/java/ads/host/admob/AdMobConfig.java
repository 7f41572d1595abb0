package ads.host.admob;

import android.widget.RelativeLayout;

import ads.core.AdConfig;

/**
 * AdMob settings: the ad units, a debug flag for the loaders' logs, and where the banner sits
 * (bottom centre by default).
 */
public class AdMobConfig extends AdConfig {
	public boolean debug = false;
	public RelativeLayout.LayoutParams bannerLayoutParams;

	public AdMobConfig() {
		bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both rules apply together: the banner hugs the parent's bottom edge and is centred
		// across it.
		bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	}
}
