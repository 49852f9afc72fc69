// Stand-in for the JavaFX 1.x runtime: a node holding other nodes.
package javafx.scene;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;

/**
 * It inherits a zero-height verticalBounds, so inside a VBox it takes no space, whereas JavaFX
 * stacks a group by the bounds of its children.
 */
public class Group extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$content;
    public final SequenceVariable<Node> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());

    public Group(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VOFF$content = Node.VCNT$();
            VCNT$ = VOFF$content + 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public SequenceVariable<Node> loc$content() {
        return loc$content;
    }

    public void addTriggers$() {
        adopt(this, loc$content);
    }

    public Iterable<Node> children() {
        return loc$content.getAsSequence();
    }
}
