// Stand-in for Firebase Instance ID (not served here): d() gives a token made once per run, not
// once per install.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
	private static FirebaseInstanceId instance;
	private final String token = UUID.randomUUID().toString();

	public static synchronized FirebaseInstanceId getInstance() {
		if (instance == null) instance = new FirebaseInstanceId();
		return instance;
	}

	public String d() {
		return token;
	}
}
