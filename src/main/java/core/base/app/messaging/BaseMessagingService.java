/*
 * Turns each push message into a system notification. The title is the app name resource, the text
 * is the "message" data value, and a tap opens the subclass's launcher activity.
 */
package core.base.app.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import core.base.app.LauncherActivity;

/**
 * Posts each push message as a notification titled with the app's name that opens the launcher
 * activity. The message's text is its "message" data value.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService {
	/**
	 * Used both to register the channel and to build the notification on API 26 and above.
	 */
	private static final String CHANNEL_ID = "messages";

	public abstract Class<? extends LauncherActivity> getLauncherActivity();

	public abstract int getAppNameResource();

	public abstract int getSmallIconResource();

	public abstract int getLargeIconResource();

	@Override
	public void onMessageReceived(RemoteMessage message) {
		String title = getString(getAppNameResource());
		Intent intent = new Intent(this, getLauncherActivity());
		// CLEAR_TOP brings an existing launcher instance forward by clearing the activities above
		// it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_IMMUTABLE exists only from API 23, so older devices get ONE_SHOT alone; ONE_SHOT
		// lets the intent be used once.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Registering an existing channel id again does not add a second channel, so doing
			// this for every message is harmless.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setContentTitle(title)
				.setContentText(message.getData().get("message"))
				.setSmallIcon(getSmallIconResource())
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), getLargeIconResource()))
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		// Reusing id 0 makes each message replace the previous notification instead of adding
		// another.
		manager.notify(0, builder.build());
	}
}
