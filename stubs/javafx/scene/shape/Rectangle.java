// Stand-in for the JavaFX 1.x runtime: a filled rectangle.
package javafx.scene.shape;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.paint.Color;

/**
 * Only the fill is drawn, and the inherited zero-height verticalBounds gives it no space in a
 * VBox; JavaFX also draws a stroke when one is set and stacks by the rectangle's height.
 */
public class Rectangle extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$x, VOFF$y, VOFF$width, VOFF$height, VOFF$fill;
    float $x, $y, $width, $height;
    Color $fill = Color.get$BLACK();

    public Rectangle(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = Node.VCNT$();
            VOFF$x = n;
            VOFF$y = n + 1;
            VOFF$width = n + 2;
            VOFF$height = n + 3;
            VOFF$fill = n + 4;
            VCNT$ = n + 5;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public float get$x() { return $x; }
    public float set$x(float v) { return $x = v; }
    public float get$y() { return $y; }
    public float set$y(float v) { return $y = v; }
    public float set$width(float v) { return $width = v; }
    public float set$height(float v) { return $height = v; }
    public Color set$fill(Color v) { return $fill = v; }

    protected void draw(Graphics2D g) {
        if ($fill != null) {
            g.setColor($fill.awt);
            g.fill(new Rectangle2D.Float($x, $y, $width, $height));
        }
    }
}
