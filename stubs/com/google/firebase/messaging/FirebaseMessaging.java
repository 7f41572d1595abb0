// Stand-in for Firebase Cloud Messaging (not served here): a(topic) subscribes this install to a
// topic, kept in memory.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {
	private static FirebaseMessaging instance;
	private final Set<String> topics = new TreeSet<String>();

	public static synchronized FirebaseMessaging getInstance() {
		if (instance == null) instance = new FirebaseMessaging();
		return instance;
	}

	public synchronized Task<Void> a(String topic) {
		topics.add(topic);
		return new Task<Void>(true);
	}

	public synchronized boolean isSubscribed(String topic) {
		return topics.contains(topic);
	}
}
