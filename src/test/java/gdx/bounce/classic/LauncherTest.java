/*
 * Starts the app and checks its wiring: the menu with PLAY, the package name as the key, and the
 * banner inside the root layout. It also checks a 1x1 text input that a keyboard change hides.
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import app.screen.MenuScreen;

import org.junit.Test;

public class LauncherTest extends GameTest {
	@Test
	public void startsToTheMenuWithTheActivityWired() {
		start();
		assertTrue(screen() instanceof MenuScreen);
		assertNotNull(button("PLAY"));
		assertEquals(activity.getPackageName(), game.keyProvider.getKey());
		assertNotNull(activity.bannerAd);
		assertEquals(activity.rootLayout, activity.bannerAd.getParent());
		assertFalse(activity.isFinishing());

		EditText input = null;
		for (int i = 0; i < activity.rootLayout.getChildCount(); i++) {
			if (activity.rootLayout.getChildAt(i) instanceof EditText) input = (EditText) activity.rootLayout.getChildAt(i);
		}
		assertEquals(1, input.getLayoutParams().width);
		assertEquals(1, input.getLayoutParams().height);
		input.setVisibility(View.VISIBLE);
		// A keyboard change with both values zero must set the input to GONE.
		activity.onKeyboardChanged(0, 0);
		assertEquals(View.GONE, input.getVisibility());
	}
}
