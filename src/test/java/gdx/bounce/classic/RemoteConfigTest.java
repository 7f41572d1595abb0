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
		remote("adInterstitialTime", "0");
		start();
		assertEquals(BANNER, activity.bannerAd.getAdUnitId());
		game.sessionManager.showInterstitialIfDue(null);
		frame();
		assertEquals(REMOTE_INTERSTITIAL, shownUnit());
		game.sessionManager.showInterstitialIfDue(null);
		frame();
		assertEquals(REMOTE_INTERSTITIAL, shownUnit());
	}

	@Test
	public void emptyRemoteValuesKeepTheDefaults() {
		remote("banner", "");
		remote("ad_unit_interstitial", "");
		start();
		assertEquals("ca-app-pub-3940256099942544/6300978111", activity.bannerAd.getAdUnitId());
		game.sessionManager.showInterstitialIfDue(null);
		frame();
		assertEquals(INTERSTITIAL, shownUnit());
	}
}
