/*
 * Holds a playing field indexed [x][y], where -1 marks a free cell. Callers set and read cells,
 * find filled rows with getFullLines, clear them with deleteLine and print the field as text.
 */
package main;

public class Grid {
	private int[][] grid;
	private int maxX, maxY;

	public Grid(int x, int y) {
		maxX = x;
		maxY = y;

		grid = new int[x][y];
		for (int i = 0; i < maxX; i++) {
			for (int j = 0; j < maxY; j++) {
				grid[i][j] = -1;
			}
		}
	}

	public void setGrid(int x, int y, int tile) {
		// Writes outside the bounds are silently ignored.
		if (x < maxX && y < maxY && x >= 0 && y >= 0)
			grid[x][y] = tile; // -1 is free
	}

	public int getGrid(int x, int y) {
		// Out-of-range reads return 1, so any test for a value above -1 treats the edges as
		// occupied.
		if (x < maxX && y < maxY && x >= 0 && y >= 0)
			return grid[x][y]; // -1 is free
		else
			return 1;
	}

	public int getMaxX() {
		return maxX;
	}

	public int getMaxY() {
		return maxY;
	}

	public int[] getFullLines() {
		int lines[] = { -1, -1, -1, -1 };
		int lineCount = 0;
		int cnt = 0;

		// A row is full when the scan from x 0 never meets a free cell. Its index goes into the
		// first empty slot of a four-entry buffer, so indices come out in ascending order.
		for (int i = 0; i < maxY; i++) {
			cnt = 0;
			for (int j = 0; j < maxX; j++) {
				if (grid[j][i] > -1) {

					cnt++;
				} else {
					break;
				}
			}
			if (cnt == maxX) {
				lineCount++;
				// save line to array
				for (int k = 0; k < lines.length; k++) {
					if (lines[k] < 0) {
						lines[k] = i;
						break;
					}
				}
			}
		}

		int[] fullLines = new int[lineCount];

		for (int i = 0; i < lineCount; i++) {
			fullLines[i] = lines[i];
		}
		return fullLines;
	}

	public void deleteLine(int y) {
		// Only clears the row; rows above are not shifted down.
		for (int x = 0; x < maxX; x++) {
			this.setGrid(x, y, -1);
		}
	}

	public void printGrid() {
		System.out.println("--------------------");
		for (int i = 0; i < maxY; i++) {

			for (int j = 0; j < maxX * 2; j++) {
				System.out.print("-");
			}
			System.out.println();
			for (int j = 0; j < maxX; j++) {
				if (grid[j][i] == -1) {
					System.out.print("o|");
				} else {
					System.out.print("x|");
				}
			}
			System.out.println();

		}
	}
}
