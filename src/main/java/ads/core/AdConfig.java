/*
 * Overlays ad settings read from a ConfigStore onto the current field values: the interstitial
 * interval, the banner unit, and the interstitial and reward unit lists, which are stored as
 * comma-separated strings and split into arrays. A key that is missing or empty leaves its field
 * unchanged, and any exception while reading is swallowed, keeping whatever fields were already
 * set.
 */
package ads.core;

import app.config.ConfigHook;
import app.config.ConfigStore;
import app.util.StringUtil;

public class AdConfig extends ConfigHook {
	public String bannerUnit;
	public String[] interstitialUnits;
	public String[] rewardUnits;
	public int interstitialInterval = 60;
	public String[] testDeviceIds = null;
	@Override
	public void apply(ConfigStore store) {
		super.apply(store);
		try {
			// -1 marks a missing key, so a stored value of -1 cannot replace the default of 60.
			int interval = store.getIntOr("adInterstitialTime", -1);
			String bannerUnit = store.getStringOr("banner", null);
			String interstitialUnits = store.getStringOr("ad_unit_interstitial", null);
			String rewardUnits = store.getStringOr("ad_unit_reward", null);
			
			if (interval != -1) {
				this.interstitialInterval = interval;
			}
			if (!StringUtil.isEmpty(bannerUnit)) {
				this.bannerUnit = bannerUnit;
			}
			if (!StringUtil.isEmpty(interstitialUnits)) {
				// For example "a,b" becomes {"a","b"}; spaces are kept, so "a, b" gives "a" and "
				// b".
				String[] units = interstitialUnits.split(",");
				if (units != null) {
					this.interstitialUnits = units;
				}
			}
			if (!StringUtil.isEmpty(rewardUnits)) {
				String[] units = rewardUnits.split(",");
				if (units != null) {
					this.rewardUnits = units;
				}
			}
		} catch (Exception ex) {
			
		}
	}
}
