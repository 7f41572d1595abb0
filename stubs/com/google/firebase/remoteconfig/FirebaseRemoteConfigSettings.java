// Stand-in for Firebase Remote Config settings (not served here); with no server to fetch from, the
// minimum fetch interval that d() takes changes nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
	public static class Builder {
		public Builder d(long seconds) {
			return this;
		}

		public FirebaseRemoteConfigSettings build() {
			return new FirebaseRemoteConfigSettings();
		}
	}
}
