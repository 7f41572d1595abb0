/*
 * Callback that ConfigStore.refresh passes the store to; this base apply does nothing.
 */
package app.config;

public class ConfigHook
{
	public void apply(ConfigStore store)
	{
	}
}
