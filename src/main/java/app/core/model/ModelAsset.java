package app.core.model;

/**
 * A tile map read from a text file: one row of characters per line, the first line at the top.
 */
public class ModelAsset {
	private final String[] rows;
	private final int width;

	public ModelAsset(String text) {
		// Carriage returns are dropped and blank lines at both ends trimmed; rows may differ in
		// length.
		rows = text.replace("\r", "").trim().split("\n");
		int w = 0;
		for (String row : rows) {
			w = Math.max(w, row.length());
		}
		width = w;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return rows.length;
	}

	/**
	 * The character at column x and row y counted from the bottom; a space outside the map.
	 */
	public char get(int x, int y) {
		// y counts from the bottom: with 5 rows, y 0 reads rows[4].
		int row = rows.length - 1 - y;
		if (row < 0 || row >= rows.length || x < 0 || x >= rows[row].length()) {
			return ' ';
		}
		return rows[row].charAt(x);
	}
}
