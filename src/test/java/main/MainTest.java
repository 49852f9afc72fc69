/*
 * Starts the program fresh before each test and then checks, on the Swing thread, how the main
 * scene, the game scene and the New Game button change as the user clicks. Each test first stops
 * the falling animation that Start begins, so its timer cannot change the scene while the test
 * runs its checks.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
    /**
     * Program.run disposes the windows of the previous test before running Main again, so each
     * test sees only one new window.
     */
    @Before
    public void run() throws Exception {
        Program.run();
    }

    @Test
    public void theRunShowsTheMainSceneWithItsStartButton() throws Exception {
        Program.onEdt(() -> {
            assertSame(Main.get$sceneMain(), Main.get$stage().get$scene());
            // The window is expected to be exactly 315 by 480 pixels.
            assertEquals(315, Program.window().getWidth());
            assertEquals(480, Program.window().getHeight());
            assertTrue(Program.button("Start").isShowing());
        });
    }

    @Test
    public void startShowsTheGameSceneWithNoLines() throws Exception {
        Program.onEdt(() -> {
            JButton start = Program.button("Start");
            start.doClick();
            // The animation is stopped right after Start, so its timer does not keep firing after
            // this test ends, when later tests run.
            Main.get$gameLogic().get$mainAnim().stop();
            assertSame(Main.get$sceneGame(), Main.get$stage().get$scene());
            assertEquals("0", Program.lines());
            assertFalse(start.isShowing());
        });
    }

    @Test
    public void newGameStaysHiddenUntilGameOverAndLeadsBackToTheMainScene() throws Exception {
        Program.onEdt(() -> {
            Program.button("Start").doClick();
            Main.get$gameLogic().get$mainAnim().stop();
            JButton newGame = Program.button("New Game");
            assertFalse(newGame.isShowing());
            // The game-over function is called directly, which ends the game at once instead of
            // letting tiles pile up to the top.
            Main.get$gamoverFunc().invoke();
            assertTrue(newGame.isShowing());
            newGame.doClick();
            // isVisible checks the button's own flag, which isShowing cannot tell apart once the
            // scene has changed and its parents are hidden.
            assertFalse(newGame.isVisible());
            assertSame(Main.get$sceneMain(), Main.get$stage().get$scene());
            assertTrue(Program.button("Start").isShowing());
        });
    }
}
