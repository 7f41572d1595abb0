/*
 * Stores each level's lock state as one bit in an int array, 32 levels per int. A set bit means
 * unlocked and a clear bit means locked, so any level past the stored array counts as locked.
 * Queries grow the array as needed, and a change is reported with the level index as both the old
 * and the new value.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class LevelLocks extends SaveModule
{
	public static String levelLockKey = "levelLockData";

	private int[] lockBits = new int[0];

	private void ensureCapacity(int levelIndex)
	{
		// Example: level 40 maps to int 1 and bit 8; growth copies the existing words, so earlier
		// levels keep their state.
		int bitsIndex = levelIndex / 32;
		if (bitsIndex >= this.lockBits.length)
		{
			int[] tmp = new int[bitsIndex + 1];
			System.arraycopy(this.lockBits, 0, tmp, 0, this.lockBits.length);
			this.lockBits = tmp;
		}
	}

	public boolean isLocked(int levelIndex)
	{
		this.ensureCapacity(levelIndex);
		int bitsIndex = levelIndex / 32;
		return ((this.lockBits[bitsIndex] >> (levelIndex % 32)) & 1) == 0;
	}

	public void setLocked(int levelIndex, boolean locked)
	{
		if (this.isLocked(levelIndex) == locked)
		{
			return;
		}

		this.ensureCapacity(levelIndex);

		int bitsIndex = levelIndex / 32;
		// Clears the level's bit first, then sets it to 1 only when unlocking.
		this.lockBits[bitsIndex] = (this.lockBits[bitsIndex] & ~(1 << (levelIndex % 32)))
				| ((locked ? 0 : 1) << (levelIndex % 32));

		this.notifyListeners(levelLockKey, levelIndex, levelIndex);
	}

	@Override
	public void init()
	{
		super.init();

		// A fresh save starts with the first level unlocked.
		this.lockBits = new int[] { 1 };
	}

	@Override
	public void read(Json json, JsonValue jsonData)
	{
		super.read(json, jsonData);

		// A missing field gives an empty array, so every level reads as locked, unlike init, which
		// unlocks level 0.
		this.lockBits = json.readValue(levelLockKey, int[].class, int.class, new int[0], jsonData);
	}

	@Override
	public void write(Json json)
	{
		super.write(json);

		json.writeValue(levelLockKey, this.lockBits);
	}
}
