// Stand-in for Firebase Remote Config settings (not served here); d() sets the minimum fetch interval.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
	public final long minimumFetchInterval;

	private FirebaseRemoteConfigSettings(long minimumFetchInterval) {
		this.minimumFetchInterval = minimumFetchInterval;
	}

	public static class Builder {
		private long interval = 43200;

		public Builder d(long seconds) {
			interval = seconds;
			return this;
		}

		public FirebaseRemoteConfigSettings build() {
			return new FirebaseRemoteConfigSettings(interval);
		}
	}
}
