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
		remote("ad_unit_interstitial", "malformed," + INTERSTITIAL);
		start();
		final int[] completed = {0};
		game.sessionManager.showInterstitialIfDue(() -> completed[0]++);
		frame();
		assertEquals(INTERSTITIAL, shownUnit());
		assertEquals(1, completed[0]);
		// the interval holds the next show back
		game.sessionManager.showInterstitialIfDue(() -> completed[0]++);
		frame();
		assertNull(shownUnit());
		assertEquals(2, completed[0]);
	}

	@Test
	public void anExhaustedChainShowsNothing() {
		remote("ad_unit_interstitial", "malformed,also-malformed");
		start();
		final int[] completed = {0};
		game.sessionManager.showInterstitialIfDue(() -> completed[0]++);
		frame();
		assertNull(shownUnit());
		assertEquals(1, completed[0]);
	}

	@Test
	public void aRewardedVideoGivesOneLife() {
		play(1);
		hold(false, "WATCH VIDEO");
		tap(button("WATCH VIDEO"));
		assertNotNull(shownUnit());
		assertNotNull(label("You received 1 live"));
		tap(button("OK"));
		assertNotNull(label("x1"));
	}

	@Test
	public void withNoRewardLoadedTheVideoFails() {
		remote("ad_unit_reward", "malformed");
		play(1);
		hold(false, "WATCH VIDEO");
		tap(button("WATCH VIDEO"));
		assertNotNull(label("Failed! Try again."));
		game.sessionManager.showAd((GameScreen) screen());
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
		game.sessionManager.setBusy(true);
		assertEquals(View.GONE, activity.bannerAd.getVisibility());
	}
}
