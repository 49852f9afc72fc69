// Stand-in for the JavaFX 1.x runtime: an effect on a node. The stand-in does not draw effects.
package javafx.scene.effect;

import com.sun.javafx.runtime.FXBase;

public abstract class Effect extends FXBase {
    public Effect(boolean dummy) {
        super(dummy);
    }
}
