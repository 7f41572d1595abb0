/*
 * Packs a star rating from 0 to 3 for each level into ints, two bits per level and 16 levels per
 * int. The array grows on demand, so a level never set reads as 0.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class StarsModule extends SaveModule
{
	public static String starsKey = "stars";

	private int[] stars = new int[0];

	private void ensureCapacity(int levelIndex)
	{
		if (levelIndex >= this.stars.length * 16)
		{
			int[] tmp = new int[levelIndex / 16 + 1];
			System.arraycopy(this.stars, 0, tmp, 0, this.stars.length);
			this.stars = tmp;
		}
	}

	public int getStars(int levelIndex)
	{
		this.ensureCapacity(levelIndex);
		int bitsIndex = levelIndex / 16;
		// Example: level 18 maps to int 1 with shift 4, so it reads bits 4 and 5.
		return (this.stars[bitsIndex] >> (levelIndex % 16) * 2) & 0x03;
	}

	public void setStars(int levelIndex, int stars)
	{
		int oldStars = this.getStars(levelIndex);
		if (oldStars == stars)
		{
			return;
		}

		// getStars above already grew the array, so the index here is in range.
		int shift = (levelIndex % 16) * 2;
		// Clears the level's two bits, then writes only the low two bits of stars, so a value
		// above 3 is stored masked.
		this.stars[levelIndex / 16] = (this.stars[levelIndex / 16] & ~(0x03 << shift)) | ((stars & 0x03) << shift);

		// The level index is passed as the old value and the previous star count as the new value.
		this.notifyListeners(starsKey, levelIndex, oldStars);
	}

	@Override
	public void read(Json json, JsonValue jsonData)
	{
		super.read(json, jsonData);

		this.stars = json.readValue(starsKey, int[].class, int.class, new int[0], jsonData);
	}

	@Override
	public void write(Json json)
	{
		super.write(json);

		json.writeValue(starsKey, this.stars);
	}
}
