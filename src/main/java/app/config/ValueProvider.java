/*
 * Source of configuration values for ConfigStore: a set of available keys, then typed lookups by
 * name.
 */
package app.config;

import com.badlogic.gdx.utils.ObjectSet;

public interface ValueProvider
{
	public abstract ObjectSet<String> getKeys();

	public abstract int getInt(String name);

	public abstract String getString(String name);
}
