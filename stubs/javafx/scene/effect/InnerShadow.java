// Stand-in for the JavaFX 1.x runtime: a shadow inside a node's edges (not drawn here).
package javafx.scene.effect;

import com.sun.javafx.runtime.FXBase;

public class InnerShadow extends Effect {
    public static int VCNT$ = -1;
    public static int VOFF$offsetX, VOFF$offsetY, VOFF$choke;
    float $offsetX, $offsetY, $choke;

    public InnerShadow(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = FXBase.VCNT$();
            VOFF$offsetX = n;
            VOFF$offsetY = n + 1;
            VOFF$choke = n + 2;
            VCNT$ = n + 3;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public float set$offsetX(float v) { return $offsetX = v; }
    public float set$offsetY(float v) { return $offsetY = v; }
    public float set$choke(float v) { return $choke = v; }
}
