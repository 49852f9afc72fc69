// Stand-in for the JavaFX 1.x runtime: a group that stacks its content top to bottom.
package javafx.scene.layout;

import java.awt.Graphics2D;
import javafx.scene.Group;
import javafx.scene.Node;

public class VBox extends Group {
    public static int VCNT$ = -1;

    public VBox(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Group.VCNT$();
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    protected void draw(Graphics2D g) {
        float top = 0;
        for (Node child : children()) {
            float[] bounds = child.verticalBounds(g);
            child.set$layoutY(top - bounds[0]);
            child.paint(g);
            top += bounds[1] - bounds[0];
        }
    }
}
