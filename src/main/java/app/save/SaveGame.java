/*
 * Root save object that holds one SaveModule for each name in the static, process-wide registry.
 * init creates each registered type by reflection and initializes it. read loads each module from
 * the JSON field under its name, and if that fails it falls back to a fresh, initialized instance.
 * Both paths attach a global listener that re-raises any module change on this SaveGame under the
 * module's name, so a single listener here sees changes in all modules.
 */
package app.save;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

public class SaveGame extends SaveModule
{
	/**
	 * Parallel lists in which index i pairs a name with its type; register must run before init or
	 * read for a module to be included.
	 */
	private static final Array<String> moduleNames = new Array<String>();
	private static final Array<Class<? extends SaveModule>> moduleTypes = new Array<Class<? extends SaveModule>>();

	private ObjectMap<String, SaveModule> modules = new ObjectMap<String, SaveModule>();

	public static void register(String name, Class<? extends SaveModule> moduleType)
	{
		moduleNames.add(name);
		moduleTypes.add(moduleType);
	}

	@Override
	public void init()
	{
		for (int i = 0, n = moduleNames.size; i < n; ++i)
		{
			final String moduleName = moduleNames.get(i);
			Class<? extends SaveModule> moduleType = moduleTypes.get(i);
			try
			{
				// newInstance needs a public no-argument constructor; on failure the stack trace
				// is printed and the module is left out, so getModule later returns null for it.
				final SaveModule module = moduleType.newInstance();

				// initialize
				module.init();

				module.addGlobalListener(new Listener<Object>()
				{
					@Override
					public void onChanged(ObservableState state, String field, Object oldValue, Object newValue)
					{
						SaveGame.this.notifyListeners(moduleName, module, module);
					}
				});

				this.modules.put(moduleName, module);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends SaveModule> T getModule(Class<T> moduleType)
	{
		// Matches by exact class identity, so a subclass does not match; if a type is registered
		// twice, the first entry wins.
		for (int i = 0, n = moduleTypes.size; i < n; ++i)
		{
			if (moduleTypes.get(i) == moduleType)
			{
				String moduleName = moduleNames.get(i);
				return (T) this.modules.get(moduleName);
			}
		}

		return null;
	}

	@Override
	public void read(Json json, JsonValue jsonData)
	{
		super.read(json, jsonData);

		for (int i = 0, n = moduleNames.size; i < n; ++i)
		{
			final String moduleName = moduleNames.get(i);
			Class<? extends SaveModule> moduleType = moduleTypes.get(i);
			try
			{
				// A missing field yields null and bad data throws; both cases lead to the
				// fresh-instance fallback below.
				final SaveModule module = json.readValue(moduleName, moduleType, jsonData);

				if (module == null)
				{
					throw new Exception("null");
				}

				this.modules.put(moduleName, module);

				module.addGlobalListener(new Listener<Object>()
				{
					@Override
					public void onChanged(ObservableState state, String field, Object oldValue, Object newValue)
					{
						SaveGame.this.notifyListeners(moduleName, module, module);
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();

				try
				{
					final SaveModule module = moduleType.newInstance();
					module.init();
					this.modules.put(moduleName, module);

					module.addGlobalListener(new Listener<Object>()
					{
						@Override
						public void onChanged(ObservableState state, String field, Object oldValue, Object newValue)
						{
							SaveGame.this.notifyListeners(moduleName, module, module);
						}
					});
				}
				catch (Exception e2)
				{
					e2.printStackTrace();
				}
			}
		}
	}

	@Override
	public void write(Json json)
	{
		super.write(json);

		// Writes only the modules actually held, so a type that could not be created is absent
		// from the output.
		for (String moduleName : this.modules.keys())
		{
			json.writeValue(moduleName, this.modules.get(moduleName));
		}
	}
}
