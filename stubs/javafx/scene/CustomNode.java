// Stand-in for the JavaFX 1.x runtime: a node made of the node its create() returns, which is
// called once the literal completes.
package javafx.scene;

import java.util.List;

public abstract class CustomNode extends Node {
    private Node child;

    public CustomNode(boolean dummy) {
        super(dummy);
    }

    public abstract Node create();

    public void userInit$() {
        child = create();
        if (child != null) {
            child.parent = this;
        }
    }

    public Iterable<Node> children() {
        return child == null ? List.of() : List.of(child);
    }
}
