// Stand-in for the JavaFX 1.x runtime: what a Stage shows, a fill and the nodes on it.
package javafx.scene;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;
import javafx.scene.paint.Color;

/**
 * Only fill and content are kept; the JavaFX Scene also has width and height, which this stub
 * lacks.
 */
public class Scene extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$fill, VOFF$content;
    Color $fill;
    public final SequenceVariable<Node> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());

    public Scene(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = FXBase.VCNT$();
            VOFF$fill = n;
            VOFF$content = n + 1;
            VCNT$ = n + 2;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Color get$fill() { return $fill; }
    public Color set$fill(Color v) { return $fill = v; }

    public SequenceVariable<Node> loc$content() {
        return loc$content;
    }

    public void addTriggers$() {
        Node.adopt(null, loc$content);
    }
}
