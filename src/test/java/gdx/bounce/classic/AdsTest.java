/*
 * Plays level 1 and checks ad behaviour. Interstitial chains skip entries that fail and respect a
 * show interval, rewarded videos grant a life or report failure, and the banner hides while the
 * player steers.
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;

import android.view.View;

import app.screen.GameScreen;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

public class AdsTest extends GameTest {
	@Test
	public void aFailedUnitFallsBackToTheNextWhichShowsOncePerInterval() {
		// The first entry of the chain fails to load, so the assertion expects the second entry to
		// be shown.
		remote("ad_unit_interstitial", "malformed," + INTERSTITIAL);
		play(1);
		hold(true, "NEXT");
		assertEquals(INTERSTITIAL, shownUnit());
		// the interval holds the next show back
		tap(button("RETRY"));
		hold(true, "NEXT");
		assertNull(shownUnit());
	}

	@Test
	public void anExhaustedChainShowsNothing() {
		// When every entry fails, no ad activity is started at all.
		remote("ad_unit_interstitial", "malformed,also-malformed");
		play(1);
		hold(true, "NEXT");
		assertNull(shownUnit());
	}

	@Test
	public void aRewardedVideoGivesOneLife() {
		play(1);
		hold(false, "WATCH VIDEO");
		tap(button("WATCH VIDEO"));
		assertNotNull(shownUnit());
		assertNotNull(label("You received 1 live"));
		tap(button("OK"));
		// After OK, the lives label reads x1, the single life the video granted.
		assertNotNull(label("x1"));
	}

	@Test
	public void withNoRewardLoadedTheVideoFails() {
		remote("ad_unit_reward", "malformed");
		play(1);
		hold(false, "WATCH VIDEO");
		tap(button("WATCH VIDEO"));
		assertNotNull(label("Failed! Try again."));
		// Calling showAd directly with no reward loaded ends, one frame later, with the
		// not-watched message.
		game.adManager.showAd((GameScreen) screen());
		frame();
		assertNotNull(label("The video was not watched completely!"));
	}

	@Test
	public void theBannerShowsOnlyWhileThePlayerIsNotSteering() {
		play(1);
		assertEquals(View.GONE, activity.bannerAd.getVisibility());
		hold(true, "NEXT");
		assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
		((AndroidGraphics) activity.getGraphics()).onSurfaceChanged((GL10) gl(GL10.class), 320, 480);
		tap(button("RETRY"));
		// Marking the ad manager busy must hide the banner.
		game.adManager.setBusy(true);
		assertEquals(View.GONE, activity.bannerAd.getVisibility());
	}
}
