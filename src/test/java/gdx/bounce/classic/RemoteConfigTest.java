/*
 * Sets remote config defaults before level 1 starts. Remote values must replace the banner and
 * interstitial units, and empty values must keep the launcher's defaults.
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;

import org.junit.Test;

public class RemoteConfigTest extends GameTest {
	static final String BANNER = "ca-app-pub-1111111111111111/2222222222";
	static final String REMOTE_INTERSTITIAL = "ca-app-pub-1111111111111111/3333333333";

	@Test
	public void remoteValuesMakeTheBannerAndTheChains() {
		remote("banner", BANNER);
		remote("ad_unit_interstitial", "malformed," + REMOTE_INTERSTITIAL);
		// An interval of 0 lets the second level end show an interstitial too, whereas in AdsTest
		// the interval holds it back.
		remote("adInterstitialTime", "0");
		play(1);
		assertEquals(BANNER, activity.bannerAd.getAdUnitId());
		hold(true, "NEXT");
		assertEquals(REMOTE_INTERSTITIAL, shownUnit());
		tap(button("RETRY"));
		hold(true, "NEXT");
		assertEquals(REMOTE_INTERSTITIAL, shownUnit());
	}

	@Test
	public void emptyRemoteValuesKeepTheDefaults() {
		remote("banner", "");
		remote("ad_unit_interstitial", "");
		play(1);
		assertEquals("ca-app-pub-3940256099942544/6300978111", activity.bannerAd.getAdUnitId());
		hold(true, "NEXT");
		assertEquals(INTERSTITIAL, shownUnit());
	}
}
