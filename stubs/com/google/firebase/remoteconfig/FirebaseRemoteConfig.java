// Stand-in for Firebase Remote Config (not served here). There is no server: values live in memory,
// set by setDefaultsAsync; a() (fetch and activate), b() (fetch) and c() (activate) complete
// successfully with what is held.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {
	private static FirebaseRemoteConfig instance;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) instance = new FirebaseRemoteConfig();
		return instance;
	}

	public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
		return new Task<Void>(true);
	}

	public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
		values.clear();
		values.putAll(defaults);
		return new Task<Void>(true);
	}

	public Task<Boolean> a() {
		return new Task<Boolean>(true);
	}

	public Task<Void> b() {
		return new Task<Void>(true);
	}

	public Task<Boolean> c() {
		return new Task<Boolean>(true);
	}

	public synchronized long getLong(String key) {
		Object value = values.get(key);
		if (value == null) return 0;
		try {
			return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	public synchronized String getString(String key) {
		Object value = values.get(key);
		return value == null ? "" : value.toString();
	}

	public synchronized Set<String> getKeysByPrefix(String prefix) {
		Set<String> keys = new TreeSet<String>();
		for (String key : values.keySet()) {
			if (prefix == null || key.startsWith(prefix)) keys.add(key);
		}
		return keys;
	}
}
