package app.keys;

/**
 * Supplies the key the texture loader decrypts with.
 */
public interface KeySource {
	/**
	 * Called on each KeyProvider.getKey; the value isn't stored there.
	 */
	public String getKey();
}
