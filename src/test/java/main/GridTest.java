/*
 * Checks Grid on its own: which rows count as full, clearing one row, how cells outside the grid
 * read and take writes, and the text printGrid writes to standard output.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class GridTest {
    /**
     * Builds a maxX by maxY grid and marks each listed {x, y} cell with 0, which counts as taken
     * because it is not -1.
     */
    private static Grid grid(int maxX, int maxY, int[]... filled) {
        Grid grid = new Grid(maxX, maxY);
        for (int[] cell : filled) {
            grid.setGrid(cell[0], cell[1], 0);
        }
        return grid;
    }

    @Test
    public void getFullLinesGivesTheFilledRowsInAscendingOrder() {
        // Rows 1 and 3 are full; row 2 has only one of its two cells.
        Grid grid = grid(2, 4, new int[] {0, 1}, new int[] {1, 1}, new int[] {0, 2}, new int[] {0, 3},
                new int[] {1, 3});
        assertArrayEquals(new int[] {1, 3}, grid.getFullLines());
        // A new grid has no taken cells, so the result is empty.
        assertArrayEquals(new int[0], new Grid(2, 4).getFullLines());
    }

    @Test
    public void deleteLineClearsThatRowOnly() {
        Grid grid = grid(2, 3, new int[] {0, 0}, new int[] {0, 1}, new int[] {1, 1});
        grid.deleteLine(1);
        // Row 0 keeps its cell, while both cells of row 1 go back to -1.
        assertEquals(0, grid.getGrid(0, 0));
        assertEquals(-1, grid.getGrid(0, 1));
        assertEquals(-1, grid.getGrid(1, 1));
    }

    @Test
    public void cellsOutsideTheGridReadAsTakenAndIgnoreWrites() {
        Grid grid = new Grid(2, 3);
        // Column 2 and row -1 lie outside a 2 by 3 grid, so these writes leave no trace, and those
        // cells read as 1.
        grid.setGrid(2, 0, 5);
        grid.setGrid(0, -1, 5);
        assertEquals(1, grid.getGrid(2, 0));
        assertEquals(1, grid.getGrid(0, -1));
        assertEquals(1, grid.getGrid(-1, 0));
        assertEquals(1, grid.getGrid(0, 3));
        // The last cell inside still reads -1, the value of a free cell.
        assertEquals(-1, grid.getGrid(1, 2));
    }

    @Test
    public void printGridDrawsEachRowUnderARuleWithXForTakenCells() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Captures standard output; the finally block restores it even if printGrid throws.
        System.setOut(new PrintStream(out, true));
        try {
            grid(2, 2, new int[] {1, 0}).printGrid();
        } finally {
            System.setOut(console);
        }
        String n = System.lineSeparator();
        // A 20-dash rule opens the output; each row then follows a rule of two dashes per column,
        // row 0 first, with x for the taken (1, 0) and o for free cells.
        assertEquals("--------------------" + n + "----" + n + "o|x|" + n + "----" + n + "o|o|" + n,
                out.toString());
    }
}
