/*
 * Helpers that start Main, work its Swing window as a user would, and read the JavaFX scene that
 * Main builds. onEdt runs each step on the Swing event thread and carries any failure back to the
 * test thread. run disposes old windows first, so window() and button() only see the latest one.
 * lines, tiles, falling and shape read the game scene's nodes, and press, frame and drop change
 * that scene. startGame stops the animation so that frame() alone moves the game forward.
 */
package main;

import com.sun.javafx.runtime.TypeInfo;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import tiles.TileNode;

/** Runs the program as the launcher does, and works it as a user would, on the Swing thread. */
final class Program {
    /**
     * A Runnable cannot throw checked exceptions, and a step may need to.
     */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Blocks until the step has finished on the event thread, then throws the step's own failure
     * on the calling thread, so JUnit reports the real AssertionError instead of the
     * InvocationTargetException that invokeAndWait would wrap it in.
     */
    static void onEdt(Step step) throws Exception {
        // A one-element array lets the lambda store the failure, since a lambda can only capture
        // effectively final locals.
        Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        }
        if (failure[0] != null) {
            // Whatever is not an Exception, such as an AssertionError, is thrown again as an
            // Error.
            throw (Error) failure[0];
        }
    }

    /** Closes the windows of earlier runs and runs Main. */
    static void run() throws Exception {
        onEdt(() -> {
            for (Frame frame : Frame.getFrames()) {
                frame.dispose();
            }
            // The same call the launcher makes when it is given no script arguments.
            Main.javafx$run$(TypeInfo.<String>getTypeInfo().emptySequence);
        });
    }

    /** Runs Main and clicks Start; the falling animation is stopped, so frames come from frame(). */
    static void startGame() throws Exception {
        run();
        onEdt(() -> {
            button("Start").doClick();
            Main.get$gameLogic().get$mainAnim().stop();
        });
    }

    /**
     * A disposed frame is no longer displayable, so after run() this finds Main's window and not a
     * window left over from an earlier test.
     */
    static JFrame window() {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isDisplayable()) {
                return (JFrame) frame;
            }
        }
        throw new AssertionError("no window is open");
    }

    /**
     * Searches depth first and returns the first button whose text matches exactly; hidden buttons
     * are found too, which is how a test can get New Game before it is shown.
     */
    static JButton button(String text) {
        List<Component> all = new ArrayList<>();
        collect(window(), all);
        for (Component c : all) {
            if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                return (JButton) c;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void collect(Container container, List<Component> all) {
        for (Component c : container.getComponents()) {
            all.add(c);
            if (c instanceof Container) {
                collect((Container) c, all);
            }
        }
    }

    /**
     * dispatchEvent delivers the key press at once to the content pane's listeners, with no
     * modifiers and no key character.
     */
    static void press(int awtKey) {
        JComponent panel = (JComponent) window().getContentPane();
        panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, awtKey, KeyEvent.CHAR_UNDEFINED));
    }

    static void press(int awtKey, int times) {
        for (int i = 0; i < times; i++) {
            press(awtKey);
        }
    }

    /** One key frame of the falling animation. */
    static void frame() {
        // Calls the first key frame's action directly, just as the animation's timer would when it
        // fires.
        Main.get$gameLogic().get$mainAnim().loc$keyFrames().getAsSequence().get(0).get$action().invoke();
    }

    /** The text under "Lines:" in the game scene. */
    static String lines() {
        // The first VBox in the game scene is the info box; the text at index 1 is the count of
        // lines.
        for (Node node : Main.get$sceneGame().loc$content().getAsSequence()) {
            if (node instanceof VBox) {
                return ((Text) ((VBox) node).loc$content().getAsSequence().get(1)).get$content();
            }
        }
        throw new AssertionError("no info box");
    }

    /** The tiles that the game scene's tile group shows. */
    static List<TileNode> tiles() {
        List<TileNode> tiles = new ArrayList<>();
        for (Node node : Main.get$sceneGame().loc$content().getAsSequence()) {
            // The group that holds the tiles is told apart from any other Group by being focus
            // traversable.
            if (node instanceof Group && node.get$focusTraversable()) {
                for (Node tile : ((Group) node).loc$content().getAsSequence()) {
                    tiles.add((TileNode) tile);
                }
            }
        }
        return tiles;
    }

    /**
     * Returns the first tile marked active, or null when no tile is falling.
     */
    static TileNode falling() {
        for (TileNode tile : tiles()) {
            if (tile.get$active()) {
                return tile;
            }
        }
        return null;
    }

    /** Presses down until the falling tile lands. */
    static void drop() {
        // A tile must be falling when this is called, or tile is null and the loop fails.
        TileNode tile = falling();
        while (tile.get$active()) {
            press(KeyEvent.VK_DOWN);
        }
    }

    /** The blocks of a tile, as x,y of each rectangle within the tile. */
    static String shape(TileNode tile) {
        StringBuilder shape = new StringBuilder();
        // Lists the rectangles in content order, with coordinates rounded; rectangles at (0,0) and
        // (20,0) give "0,0 20,0" once the trailing space is trimmed.
        for (Rectangle r : tile.getContent()) {
            shape.append(Math.round(r.get$x())).append(',').append(Math.round(r.get$y())).append(' ');
        }
        return shape.toString().trim();
    }
}
