// Stand-in for the JavaFX 1.x runtime: plays its key frames on the Swing event thread. A cycle
// lasts until the latest key frame; each key frame's action runs at its time in every cycle,
// for repeatCount cycles, or endlessly with INDEFINITE.
package javafx.animation;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Timer;

public class Timeline extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$repeatCount, VOFF$keyFrames;
    float $repeatCount = 1;
    public final SequenceVariable<KeyFrame> loc$keyFrames = SequenceVariable.make(TypeInfo.getTypeInfo());
    private final List<Timer> timers = new ArrayList<>();

    public Timeline(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = FXBase.VCNT$();
            VOFF$repeatCount = n;
            VOFF$keyFrames = n + 1;
            VCNT$ = n + 2;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public static float get$INDEFINITE() {
        return -1;
    }

    public float set$repeatCount(float v) { return $repeatCount = v; }

    public SequenceVariable<KeyFrame> loc$keyFrames() {
        return loc$keyFrames;
    }

    /**
     * Only the key frames' actions run, unlike the runtime's Timeline, which also interpolates key
     * values.
     */
    public void play() {
        stop();
        float cycle = 0;
        for (KeyFrame frame : loc$keyFrames.getAsSequence()) {
            cycle = Math.max(cycle, frame.$time.toMillis());
        }
        for (KeyFrame frame : loc$keyFrames.getAsSequence()) {
            int[] runs = {0};
            Timer timer = new Timer(Math.round(cycle), null);
            timer.setInitialDelay(Math.round(frame.$time.toMillis()));
            timer.addActionListener(e -> {
                if ($repeatCount >= 0 && ++runs[0] >= $repeatCount) {
                    timer.stop();
                }
                if (frame.$action != null) {
                    frame.$action.invoke();
                }
            });
            timers.add(timer);
            timer.start();
        }
    }

    public void stop() {
        for (Timer timer : timers) {
            timer.stop();
        }
        timers.clear();
    }
}
