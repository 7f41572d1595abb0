/*
 * Runs the messaging services under Robolectric without the game. A push message must become a
 * notification with the app's name, the message text and an intent aimed at AndroidLauncher. A
 * token refresh must store the token and subscribe to "all".
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.solranex.classic.AndroidLauncher;
import com.solranex.classic.MessagingService;
import com.synefen.backend.android.fcm.GdxGameInstanceIDService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
	@Test
	public void aPushMessageIsANotificationThatOpensTheGame() {
		// setupService creates the service and calls onCreate, so getString and getSystemService
		// work on it.
		MessagingService service = Robolectric.setupService(MessagingService.class);
		// Only the "message" data value reaches the notification text; "all" is just the message's
		// destination.
		service.onMessageReceived(new RemoteMessage.Builder("all").addData("message", "New levels!").build());
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// The shadow of the notification manager records posted notifications; the one message
		// gives one notification.
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Ball Game", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("New levels!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(AndroidLauncher.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void aRefreshedTokenIsStoredAndTheTopicSubscribed() {
		GdxGameInstanceIDService service = Robolectric.setupService(GdxGameInstanceIDService.class);
		service.onTokenRefresh();
		String stored = service.getSharedPreferences("game.statistics", Context.MODE_PRIVATE).getString("gcmId", null);
		// The stored "gcmId" preference must equal what FirebaseInstanceId's d() returns.
		assertEquals(FirebaseInstanceId.getInstance().d(), stored);
		assertTrue(FirebaseMessaging.getInstance().isSubscribed("all"));
	}
}
