/*
 * Saved on/off flags for music and sound, both true by default. Each setter notifies listeners
 * under the flag's key only when the value really changes, and passes the old and new booleans.
 * read and write map the flags to JSON fields named by the static keys.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class AudioSettings extends SaveModule
{
	public static String musicKey = "musicOn";
	public static String soundKey = "soundOn";

	private boolean musicOn = true;
	private boolean soundOn = true;

	public boolean isMusicOn()
	{
		return this.musicOn;
	}

	public boolean isSoundOn()
	{
		return this.soundOn;
	}

	public void setMusicOn(boolean on)
	{
		boolean old = this.musicOn;

		if (old == on)
		{
			return;
		}

		this.musicOn = on;

		this.notifyListeners(musicKey, old, this.musicOn);
	}

	public void setSoundOn(boolean on)
	{
		boolean old = this.soundOn;

		if (old == on)
		{
			return;
		}

		this.soundOn = on;

		this.notifyListeners(soundKey, old, this.soundOn);
	}

	@Override
	public void read(Json json, JsonValue jsonData)
	{
		super.read(json, jsonData);

		// A field missing from the JSON reads as true, matching the defaults of a fresh instance.
		this.musicOn = json.readValue(musicKey, boolean.class, true, jsonData);
		this.soundOn = json.readValue(soundKey, boolean.class, true, jsonData);
	}

	@Override
	public void write(Json json)
	{
		super.write(json);

		json.writeValue(musicKey, this.musicOn);
		json.writeValue(soundKey, this.soundOn);
	}
}
