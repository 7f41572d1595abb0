/*
 * Reads integer and string settings through a pluggable ValueProvider and returns the caller's
 * default when a key is absent. Key presence is checked against a key set that is fetched from the
 * provider once and then cached. refresh hands the store to each hook held in the hooks map.
 */
package app.config;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

public class ConfigStore
{
	private ValueProvider provider;
	private ObjectMap<Class<? extends ConfigHook>, ConfigHook> hooks = new ObjectMap<Class<? extends ConfigHook>, ConfigHook>();
	public ObjectSet<String> keys = null;

	public int getIntOr(String field, int defValue)
	{
		if (hasKey(field))
		{
			return this.provider.getInt(field);
		}

		return defValue;
	}

	public String getStringOr(String field, String defValue)
	{
		if (hasKey(field))
		{
			return this.provider.getString(field);
		}

		return defValue;
	}

	/**
	 * Returns false while no provider is set; keys then stays null, so the fetch is tried again on
	 * the next call.
	 */
	public boolean hasKey(String name)
	{
		// cache name list.
		if (this.keys == null)
		{
			if (this.provider != null)
			{
				this.keys = this.provider.getKeys();
			}
		}

		if (this.keys != null)
		{
			return this.keys.contains(name);
		}

		return false;
	}

	public void refresh()
	{
		for (ConfigHook hook : this.hooks.values())
		{
			hook.apply(this);
		}
	}

	public void setValueProvider(ValueProvider provider)
	{
		this.provider = provider;
	}
}
