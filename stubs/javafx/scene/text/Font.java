// Stand-in for the JavaFX 1.x runtime: a font, known by its size.
package javafx.scene.text;

import com.sun.javafx.runtime.FXBase;

public class Font extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$size;
    float $size = 12;

    public Font(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VOFF$size = FXBase.VCNT$();
            VCNT$ = VOFF$size + 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public float set$size(float v) { return $size = v; }

    /**
     * Always plain SansSerif at the rounded size; no font name is kept.
     */
    java.awt.Font awt() {
        return new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, Math.round($size));
    }
}
