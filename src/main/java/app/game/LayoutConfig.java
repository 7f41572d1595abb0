package app.game;

import app.save.SaveModule;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Saved positions of the touch buttons: left x/y, right x/y, up x/y; null keeps the default layout.
 */
public class LayoutConfig extends SaveModule {
	public static String positionsKey = "positions";

	private float[] positions = null;

	public float[] getButtonPositions() {
		return positions;
	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		super.read(json, jsonData);

		// A missing key reads as null, keeping the default layout; six values are expected when
		// present.
		positions = json.readValue(positionsKey, float[].class, float.class, null, jsonData);
	}

	@Override
	public void write(Json json) {
		super.write(json);

		// A null array is written as null, so the default layout survives a save.
		json.writeValue(positionsKey, positions);
	}
}
