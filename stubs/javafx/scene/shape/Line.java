// Stand-in for the JavaFX 1.x runtime: a straight line.
package javafx.scene.shape;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import javafx.scene.Node;
import javafx.scene.paint.Color;

/**
 * It inherits a zero-height verticalBounds, so a VBox puts the next node at the same top, whereas
 * the JavaFX VBox moves down by the line's own height.
 */
public class Line extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$startX, VOFF$startY, VOFF$endX, VOFF$endY, VOFF$strokeWidth, VOFF$stroke;
    float $startX, $startY, $endX, $endY, $strokeWidth = 1;
    Color $stroke = Color.get$BLACK();

    public Line(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = Node.VCNT$();
            VOFF$startX = n;
            VOFF$startY = n + 1;
            VOFF$endX = n + 2;
            VOFF$endY = n + 3;
            VOFF$strokeWidth = n + 4;
            VOFF$stroke = n + 5;
            VCNT$ = n + 6;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public float set$startX(float v) { return $startX = v; }
    public float set$startY(float v) { return $startY = v; }
    public float set$endX(float v) { return $endX = v; }
    public float set$endY(float v) { return $endY = v; }
    public float set$strokeWidth(float v) { return $strokeWidth = v; }
    public Color set$stroke(Color v) { return $stroke = v; }

    protected void draw(Graphics2D g) {
        if ($stroke != null) {
            g.setColor($stroke.awt);
            g.setStroke(new BasicStroke($strokeWidth));
            g.draw(new Line2D.Float($startX, $startY, $endX, $endY));
        }
    }
}
