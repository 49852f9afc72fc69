/*
 * Drives the running game through Program's helpers and checks the falling tile's pixel position,
 * its shape, the grid and the Lines text. Positions follow offset 5 and BlockSize 20, so column or
 * row n sits at 5 + 20 * n: the spawn point is column 5, x 105, y 5, and the preview is at x 245,
 * y 25. Each test starts a game first, and its checks run through Program.onEdt.
 */
package main;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;
import tiles.TileNode;

public class GameLogicTest {
    @Test
    public void aTileFallsARowAFrameLandsOnTheFloorAndTheNextComesFromThePreview() throws Exception {
        Program.run();
        Program.onEdt(() -> Program.button("Start").doClick());
        // One-element arrays let the lambdas hand values back out.
        TileNode[] tile = new TileNode[1];
        Program.onEdt(() -> tile[0] = Program.falling());
        // The animation plays by itself after Start.
        long end = System.currentTimeMillis() + 5000;
        float[] y = {5};
        // Polls every 50 ms, for at most 5 s, until the first frame has moved the tile off its
        // spawn y of 5.
        while (y[0] == 5 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Program.onEdt(() -> y[0] = tile[0].get$translateY());
        }
        Program.onEdt(() -> {
            Main.get$gameLogic().get$mainAnim().stop();
            // One frame puts the tile in row 1: 5 + 20 = 25.
            assertEquals(25, tile[0].get$translateY(), 0);
            Program.frame();
            assertEquals(45, tile[0].get$translateY(), 0);
            // Index 1 is the preview: the init block adds the spawned tile to nodes first, then
            // the next one.
            TileNode preview = Program.tiles().get(1);
            assertEquals(245, preview.get$translateX(), 0);
            assertEquals(25, preview.get$translateY(), 0);
            // The single frame above and these 18 take the tile from row 1 to row 20: 45 + 18 * 20
            // = 405.
            for (int i = 0; i < 18; i++) {
                Program.frame();
            }
            // Row 20: its lower blocks lie on the floor, row 21.
            assertEquals(405, tile[0].get$translateY(), 0);
            assertTrue(tile[0].get$active());
            // Down is blocked now, so this frame lands the tile instead of moving it; the preview
            // becomes the falling tile at the spawn point, and a new preview is appended.
            Program.frame();
            assertEquals(405, tile[0].get$translateY(), 0);
            assertFalse(tile[0].get$active());
            assertSame(preview, Program.falling());
            assertEquals(105, preview.get$translateX(), 0);
            assertEquals(5, preview.get$translateY(), 0);
            List<TileNode> tiles = Program.tiles();
            assertEquals(3, tiles.size());
            assertEquals(245, tiles.get(2).get$translateX(), 0);
            assertEquals(25, tiles.get(2).get$translateY(), 0);
        });
    }

    @Test
    public void theArrowKeysMoveTheTileUntilAWallOrALandedBlock() throws Exception {
        Program.startGame();
        Program.onEdt(() -> {
            TileNode tile = Program.falling();
            // Each press moves the tile 20 pixels, one cell.
            Program.press(VK_LEFT);
            assertEquals(85, tile.get$translateX(), 0);
            Program.press(VK_RIGHT);
            assertEquals(105, tile.get$translateX(), 0);
            Program.press(VK_DOWN);
            assertEquals(25, tile.get$translateY(), 0);
            // Column 1: the tile's left block is in column 0.
            Program.press(VK_LEFT, 10);
            // Only four of the ten presses move it, from column 5 to column 1; fits refuses the
            // rest.
            assertEquals(25, tile.get$translateX(), 0);
            // Four presses right bring it back to column 5, so it lands on (4, 20), (5, 20), (5,
            // 21) and (6, 21).
            Program.press(VK_RIGHT, 4);
            Program.drop();
            // The next tile goes to column 2 at the bottom, then right until it meets the first.
            TileNode next = Program.falling();
            // Three presses left take it to column 2, and twenty presses down reach row 20
            // exactly, so no down press fails and the tile does not land.
            Program.press(VK_LEFT, 3);
            Program.press(VK_DOWN, 20);
            assertEquals(405, next.get$translateY(), 0);
            // At column 3 its blocks are (2, 20), (3, 20), (3, 21) and (4, 21); one more step
            // right would put a block on the first tile's (4, 20).
            Program.press(VK_RIGHT, 2);
            assertEquals(65, next.get$translateX(), 0);
            assertTrue(next.get$active());
        });
    }

    @Test
    public void upTurnsTheTileAndATurnIntoAWallIsRefused() throws Exception {
        Program.startGame();
        Program.onEdt(() -> {
            TileNode tile = Program.falling();
            // At row 0 the turned tile would stick out above the field.
            Program.press(VK_UP);
            // The shape is still the one the tile spawned with.
            assertEquals("-20,0 0,0 0,20 20,20", Program.shape(tile));
            // One row down there is room above the tile for the turned shape's top block.
            Program.press(VK_DOWN);
            Program.press(VK_UP);
            assertEquals("0,-20 0,0 -20,0 -20,20", Program.shape(tile));
            // Ten presses stop at column 9, x 185 = 5 + 9 * 20, with the turned blocks in columns
            // 8 and 9.
            Program.press(VK_RIGHT, 10);
            assertEquals(185, tile.get$translateX(), 0);
            // Turning back would put the right block in column 10, past the last column, so the
            // shape stays.
            Program.press(VK_UP);
            assertEquals("0,-20 0,0 -20,0 -20,20", Program.shape(tile));
        });
    }

    @Test
    public void fullRowsGoTheBlocksAboveDropAndLinesShowsTheCount() throws Exception {
        Program.startGame();
        Program.onEdt(() -> {
            Grid grid = Main.get$grid();
            // The falling tile lands on (4, 20), (5, 20), (5, 21) and (6, 21).
            for (int x = 0; x < 10; x++) {
                if (x != 5 && x != 6) {
                    // Any value but -1 marks a cell as taken; 7 keeps these apart from the 1 that
                    // land writes.
                    grid.setGrid(x, 21, 7);
                }
            }
            TileNode first = Program.falling();
            // Row 21 fills and is removed: the tile's blocks in it are deleted, and its two blocks
            // in row 20 move down to row 21.
            Program.drop();
            assertEquals("1", Program.lines());
            assertEquals("-20,20 0,20", Program.shape(first));
            for (int x = 0; x < 10; x++) {
                // Row 21 now holds what row 20 held, the first tile's two blocks, and row 20 holds
                // the empty row 19.
                assertEquals(x == 4 || x == 5 ? 1 : -1, grid.getGrid(x, 21));
                assertEquals(-1, grid.getGrid(x, 20));
            }
            // Two rows at once: the next tile, turned upright, fills rows 19 and 20 in column 4,
            // and its block at row 18 and another at row 18 drop two rows.
            for (int x = 0; x < 10; x++) {
                if (x != 4 && x != 5) {
                    grid.setGrid(x, 19, 7);
                }
                if (x != 4) {
                    grid.setGrid(x, 20, 7);
                }
            }
            grid.setGrid(0, 18, 7);
            TileNode second = Program.falling();
            // One row down first, so that the turn fits, as in the turning test.
            Program.press(VK_DOWN);
            Program.press(VK_UP);
            // It lands on (4, 19), (4, 20), (5, 18) and (5, 19); rows 19 and 20 are removed in
            // that order, and row 18 ends up in row 20.
            Program.drop();
            assertEquals("3", Program.lines());
            assertEquals("0,20", Program.shape(second));
            assertEquals("-20,20 0,20", Program.shape(first));
            for (int x = 0; x < 10; x++) {
                // The cell from (0, 18) keeps its 7, since removeLine copies values down.
                assertEquals(x == 0 ? 7 : (x == 5 ? 1 : -1), grid.getGrid(x, 20));
                assertEquals(-1, grid.getGrid(x, 19));
                assertEquals(-1, grid.getGrid(x, 18));
            }
            // The first tile's blocks in row 21 lie below both removed rows and stay put.
            assertEquals(1, grid.getGrid(4, 21));
        });
    }

    @Test
    public void aStackAboveTheRedLineEndsTheGameAndShowsNewGame() throws Exception {
        Program.startGame();
        Program.onEdt(() -> {
            // The loop stops as soon as the button shows.
            for (int i = 0; i < 20 && !Program.button("New Game").isShowing(); i++) {
                Program.drop();
            }
            assertTrue(Program.button("New Game").isShowing());
            assertNull(Program.falling());
            // Keys and frames change nothing any more.
            List<TileNode> tiles = Program.tiles();
            // Captures the tile list and the first tile's shape to compare after the inputs.
            String shapes = tiles.toString() + Program.shape(tiles.get(0));
            // The second-to-last tile is the one that landed last; the last is the preview, since
            // land makes no new tile once the game is over.
            float y = tiles.get(tiles.size() - 2).get$translateY();
            Program.press(VK_DOWN);
            Program.press(VK_UP);
            Program.frame();
            assertEquals(shapes, Program.tiles().toString() + Program.shape(tiles.get(0)));
            assertEquals(y, tiles.get(tiles.size() - 2).get$translateY(), 0);
            // Play again: a new grid, no old tiles, Lines at 0.
            Program.button("New Game").doClick();
            Program.button("Start").doClick();
            // Stops the new animation so no frame moves the tile during the checks.
            Main.get$gameLogic().get$mainAnim().stop();
            // Two tiles: the falling one and the preview.
            assertEquals(2, Program.tiles().size());
            assertNotEquals(tiles.get(0), Program.tiles().get(0));
            assertEquals(-1, Main.get$grid().getGrid(5, 21));
            assertEquals("0", Program.lines());
        });
    }
}
