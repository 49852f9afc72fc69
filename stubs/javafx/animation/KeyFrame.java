// Stand-in for the JavaFX 1.x runtime: a point in a Timeline's cycle, with its action.
package javafx.animation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import javafx.lang.Duration;

/**
 * Keeps only a time and an action, unlike the runtime's KeyFrame, which also holds values to
 * interpolate.
 */
public class KeyFrame extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$time, VOFF$action;
    Duration $time = Duration.valueOf(0);
    Function0<Void> $action;

    public KeyFrame(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = FXBase.VCNT$();
            VOFF$time = n;
            VOFF$action = n + 1;
            VCNT$ = n + 2;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Duration set$time(Duration v) { return $time = v; }
    public Function0<Void> get$action() { return $action; }
    public Function0<Void> set$action(Function0<Void> v) { return $action = v; }
}
