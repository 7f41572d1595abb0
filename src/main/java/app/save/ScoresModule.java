/*
 * Keeps one int score per level index in an array that grows on demand, so a level never set reads
 * as zero. setScore notifies under the scores key only when the value really changes, and passes
 * the level index as both the old and the new value. The array round-trips through JSON, and a
 * missing field reads as empty.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class ScoresModule extends SaveModule
{
	public static String scoresKey = "scores";

	private int[] scores = new int[0];

	private void ensureCapacity(int levelIndex)
	{
		// Example: index 5 on an array of length 3 grows it to length 6, and the new slots hold
		// zero.
		if (levelIndex >= this.scores.length)
		{
			int[] tmp = new int[levelIndex + 1];
			System.arraycopy(this.scores, 0, tmp, 0, this.scores.length);
			this.scores = tmp;
		}
	}

	public int getScore(int levelIndex)
	{
		this.ensureCapacity(levelIndex);

		return this.scores[levelIndex];
	}

	public void setScore(int levelIndex, int score)
	{
		if (this.getScore(levelIndex) == score)
		{
			return;
		}

		this.ensureCapacity(levelIndex);
		this.scores[levelIndex] = score;

		this.notifyListeners(scoresKey, levelIndex, levelIndex);
	}

	@Override
	public void read(Json json, JsonValue jsonData)
	{
		super.read(json, jsonData);

		this.scores = json.readValue(scoresKey, int[].class, int.class, new int[0], jsonData);
	}

	@Override
	public void write(Json json)
	{
		super.write(json);

		json.writeValue(scoresKey, this.scores);
	}
}
