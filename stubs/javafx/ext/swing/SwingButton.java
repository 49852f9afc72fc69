// Stand-in for the JavaFX 1.x runtime: a Swing JButton that a Stage places at layoutX/layoutY.
// It calls its action when clicked and never takes the keyboard focus from the scene.
package javafx.ext.swing;

import com.sun.javafx.functions.Function0;
import javafx.scene.Node;
import javax.swing.JButton;
import javax.swing.JComponent;

public class SwingButton extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$text, VOFF$action;
    private final JButton button = new JButton();
    Function0<Void> $action;

    public SwingButton(boolean dummy) {
        super(dummy);
        button.setFocusable(false);
        button.addActionListener(e -> {
            if ($action != null) {
                $action.invoke();
            }
        });
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = Node.VCNT$();
            VOFF$text = n;
            VOFF$action = n + 1;
            VCNT$ = n + 2;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public String set$text(String v) {
        button.setText(v);
        return v;
    }

    public Function0<Void> set$action(Function0<Void> v) { return $action = v; }

    public boolean set$visible(boolean v) {
        button.setVisible(v);
        return super.set$visible(v);
    }

    public JComponent getJComponent() {
        return button;
    }
}
