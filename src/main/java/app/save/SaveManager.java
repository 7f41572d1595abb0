/*
 * Actor that owns the persistent SaveGame, loads it lazily from libGDX Preferences and writes it
 * back after changes. The data is serialized to JSON, Base64-encoded and then reversed as a string
 * before it is stored under the key gameData. Loading undoes these steps in the opposite order and
 * starts a fresh save if decoding fails. A global listener on the SaveGame sets the dirty flag;
 * act saves once ten seconds of frame time have built up, and onPause saves at once.
 */
package app.save;

import app.game.LayoutConfig;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class SaveManager extends Actor
{
	private float elapsed = 0;
	private SaveGame data = null;
	private boolean dirty = false;
	private ObservableState.Listener<Object> listener = new ObservableState.Listener<Object>()
	{
		@Override
		public void onChanged(ObservableState state, String field, Object oldValue, Object newValue)
		{
			// data needs to be saved later
			SaveManager.this.dirty = true;
		}
	};

	private Json json = null;
	private String prefsName = "gameData";

	/**
	 * Runs when this class loads, before any SaveGame is built here; the registration order fixes
	 * the order in which init and read visit the modules.
	 */
	static
	{
		SaveGame.register("soundSetting", AudioSettings.class);
		SaveGame.register("stars", StarsModule.class);
		SaveGame.register("levelLocks", LevelLocks.class);
		SaveGame.register("scores", ScoresModule.class);
		SaveGame.register("layout", LayoutConfig.class);
	}

	public SaveManager()
	{
		this.setTouchable(Touchable.disabled);
	}

	private SaveGame loadData()
	{
		if (this.data == null)
		{
			String dataString = this.getPreferences().getString("gameData", null);

			if (dataString != null)
			{
				try
				{
					dataString = new StringBuilder(dataString).reverse().toString();
					this.data = this.getJson().fromJson(SaveGame.class, Base64Coder.decodeString(dataString));
				}
				catch (Exception e1)
				{
					try
					{
						this.data = new SaveGame();
						this.data.init();
					}
					catch (Exception e2)
					{
						e2.printStackTrace();
					}
				}
			}
			else
			{
				try
				{
					this.data = new SaveGame();
					this.data.init();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			// Attached once, because data stays cached and later calls return the same object
			// without reloading.
			this.data.addGlobalListener(this.listener);
		}

		return this.data;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);

		if (this.dirty)
		{
			// Adds the global frame time rather than the delta argument; time counts only while
			// dirty and resets after each save.
			this.elapsed += Gdx.graphics.getDeltaTime();
			// save at most every 10 seconds.
			if (this.elapsed >= 10.0f)
			{
				this.save();

				this.elapsed = 0;
			}
		}
	}

	public <T extends SaveModule> T getModule(Class<T> moduleType)
	{
		return this.loadData().getModule(moduleType);
	}

	public Json getJson()
	{
		if (this.json == null)
		{
			this.json = new Json();
			this.json.setOutputType(JsonWriter.OutputType.json);
		}
		return this.json;
	}

	public Preferences getPreferences()
	{
		return Gdx.app.getPreferences(this.prefsName);
	}

	public void save()
	{
		// Nothing is written until some module has reported a change.
		if (!this.dirty)
		{
			return;
		}

		SaveGame data = this.loadData();
		if (data != null)
		{
			String dataString = this.getJson().toJson(data, SaveGame.class);
			dataString = Base64Coder.encodeString(dataString);
			// Example: encoded text "abc=" is stored as "=cba"; loadData reverses it back before
			// decoding.
			dataString = new StringBuilder(dataString).reverse().toString();

			Preferences prefs = this.getPreferences();
			prefs.putString("gameData", dataString);
			prefs.flush();

			this.dirty = false;
		}
	}

	public void onPause()
	{
		this.save();
	}

	public void setPrefsName(String str)
	{
		this.prefsName = str;
	}
}
