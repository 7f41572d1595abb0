package app.core.crypto;

import app.keys.KeySource;

/**
 * Hands out the platform's key; null until a source is set.
 */
public class KeyProvider {
	private KeySource source;

	public void setSource(KeySource source) {
		this.source = source;
	}

	public String getKey() {
		// Null until setSource is given a non-null source.
		return source == null ? null : source.getKey();
	}
}
