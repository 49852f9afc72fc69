// Stand-in for the JavaFX 1.x runtime: a Swing JFrame, opened when the literal completes, that
// shows one scene at a time. It paints the scene with Java2D, hosts its SwingButtons, and hands
// key presses to the onKeyPressed function of the scene's focus-traversable node.
package javafx.stage;

import com.sun.javafx.runtime.FXBase;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.util.ArrayList;
import java.util.List;
import javafx.ext.swing.SwingButton;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class Stage extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$title, VOFF$width, VOFF$height, VOFF$scene;
    String $title = "";
    float $width, $height;
    Scene $scene;
    private JFrame frame;
    private final JPanel panel = new JPanel(null) {
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if ($scene != null) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g2.setColor($scene.get$fill() == null ? java.awt.Color.WHITE : $scene.get$fill().awt);
                g2.fillRect(0, 0, getWidth(), getHeight());
                for (Node node : $scene.loc$content().getAsSequence()) {
                    node.paint(g2);
                }
            }
        }
    };

    public Stage(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = FXBase.VCNT$();
            VOFF$title = n;
            VOFF$width = n + 1;
            VOFF$height = n + 2;
            VOFF$scene = n + 3;
            VCNT$ = n + 4;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public String set$title(String v) { return $title = v; }
    public float set$width(float v) { return $width = v; }
    public float set$height(float v) { return $height = v; }
    public Scene get$scene() { return $scene; }

    public Scene set$scene(Scene v) {
        $scene = v;
        if (frame != null) {
            show();
        }
        return v;
    }

    public void userInit$() {
        // Title and size are read only here, so setting them later leaves the open window
        // unchanged, unlike JavaFX.
        frame = new JFrame($title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(Math.round($width), Math.round($height));
        frame.setContentPane(panel);
        panel.setFocusable(true);
        panel.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                press(e.getKeyCode());
            }
        });
        show();
        frame.setVisible(true);
        panel.requestFocus();
        // Repaints every 40 ms whether or not anything changed.
        new Timer(40, e -> panel.repaint()).start();
    }

    private List<Node> nodes() {
        List<Node> all = new ArrayList<>();
        if ($scene != null) {
            collect($scene.loc$content().getAsSequence(), all);
        }
        return all;
    }

    private static void collect(Iterable<Node> nodes, List<Node> all) {
        for (Node node : nodes) {
            all.add(node);
            collect(node.children(), all);
        }
    }

    private void show() {
        panel.removeAll();
        for (Node node : nodes()) {
            if (node instanceof SwingButton) {
                JComponent button = ((SwingButton) node).getJComponent();
                Point2D at = node.localToScene(0, 0);
                button.setBounds(Math.round(at.get$x()), Math.round(at.get$y()),
                        button.getPreferredSize().width, button.getPreferredSize().height);
                panel.add(button);
            }
        }
        panel.revalidate();
        panel.repaint();
        panel.requestFocus();
    }

    private void press(int awtCode) {
        KeyCode code;
        switch (awtCode) {
            case java.awt.event.KeyEvent.VK_UP: code = KeyCode.VK_UP; break;
            case java.awt.event.KeyEvent.VK_DOWN: code = KeyCode.VK_DOWN; break;
            case java.awt.event.KeyEvent.VK_LEFT: code = KeyCode.VK_LEFT; break;
            case java.awt.event.KeyEvent.VK_RIGHT: code = KeyCode.VK_RIGHT; break;
            default: code = KeyCode.VK_UNDEFINED; break;
        }
        // The first node in depth-first order that is focus-traversable and has a handler gets the
        // key, whether or not it has focus, unlike JavaFX, which sends it to the focused node.
        for (Node node : nodes()) {
            if (node.get$focusTraversable() && node.get$onKeyPressed() != null) {
                node.get$onKeyPressed().invoke(new KeyEvent(code));
                return;
            }
        }
    }
}
