// Stand-in for the JavaFX 1.x runtime: a point.
package javafx.geometry;

import com.sun.javafx.runtime.FXBase;

public class Point2D extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$x, VOFF$y;
    float $x, $y;

    public Point2D(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = FXBase.VCNT$();
            VOFF$x = n;
            VOFF$y = n + 1;
            VCNT$ = n + 2;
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
}
