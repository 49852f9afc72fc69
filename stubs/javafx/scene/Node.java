// Stand-in for the JavaFX 1.x runtime: a node of the scene graph. It knows its parent, and
// paints itself with Java2D, offset by its layout and translate values.
package javafx.scene;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import java.awt.Graphics2D;
import java.util.List;
import javafx.geometry.Point2D;
import javafx.scene.effect.Effect;
import javafx.scene.input.KeyEvent;

public abstract class Node extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$layoutX, VOFF$layoutY, VOFF$translateX, VOFF$translateY, VOFF$visible, VOFF$id,
            VOFF$effect, VOFF$focusTraversable, VOFF$onKeyPressed;
    float $layoutX, $layoutY, $translateX, $translateY;
    boolean $visible = true, $focusTraversable;
    String $id = "";
    Effect $effect;
    Function1<Void, KeyEvent> $onKeyPressed;
    /** The node whose child this is; null at the top of a scene. */
    Node parent;
    /** The content this node stands in, a Group's or a Scene's. */
    SequenceVariable<Node> container;

    public Node(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = FXBase.VCNT$();
            VOFF$layoutX = n;
            VOFF$layoutY = n + 1;
            VOFF$translateX = n + 2;
            VOFF$translateY = n + 3;
            VOFF$visible = n + 4;
            VOFF$id = n + 5;
            VOFF$effect = n + 6;
            VOFF$focusTraversable = n + 7;
            VOFF$onKeyPressed = n + 8;
            VCNT$ = n + 9;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public float get$layoutX() { return $layoutX; }
    public float set$layoutX(float v) { return $layoutX = v; }
    public float get$layoutY() { return $layoutY; }
    public float set$layoutY(float v) { return $layoutY = v; }
    public float get$translateX() { return $translateX; }
    public float set$translateX(float v) { return $translateX = v; }
    public float get$translateY() { return $translateY; }
    public float set$translateY(float v) { return $translateY = v; }
    public boolean get$visible() { return $visible; }
    public boolean set$visible(boolean v) { return $visible = v; }
    public String get$id() { return $id; }
    public String set$id(String v) { return $id = v; }
    public Effect set$effect(Effect v) { return $effect = v; }
    public boolean get$focusTraversable() { return $focusTraversable; }
    public boolean set$focusTraversable(boolean v) { return $focusTraversable = v; }
    public Function1<Void, KeyEvent> get$onKeyPressed() { return $onKeyPressed; }
    public Function1<Void, KeyEvent> set$onKeyPressed(Function1<Void, KeyEvent> v) { return $onKeyPressed = v; }

    /** From now on every node that enters the content takes parent and the content as its own. */
    static void adopt(Node parent, SequenceVariable<Node> content) {
        content.addTrigger(() -> {
            for (Node child : content.getAsSequence()) {
                child.parent = parent;
                child.container = content;
            }
        });
    }

    /** Moves this node to the start of its parent's content, so that it is drawn first. */
    public void toBack() {
        if (container != null) {
            ObjectArraySequence<Node> content = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
            content.add(this);
            for (Node n : container.getAsSequence()) {
                if (n != this) {
                    content.add(n);
                }
            }
            container.setAsSequence(content);
        }
    }

    /** The point plus the layout and translate offsets of this node and every ancestor. */
    public Point2D localToScene(float x, float y) {
        for (Node n = this; n != null; n = n.parent) {
            x += n.$layoutX + n.$translateX;
            y += n.$layoutY + n.$translateY;
        }
        Point2D point = new Point2D(true);
        point.set$x(x);
        point.set$y(y);
        point.complete$();
        return point;
    }

    public Iterable<Node> children() {
        return List.of();
    }

    public void paint(Graphics2D g) {
        if ($visible) {
            Graphics2D local = (Graphics2D) g.create();
            local.translate($layoutX + $translateX, $layoutY + $translateY);
            draw(local);
            local.dispose();
        }
    }

    /** Draws the node in its own coordinates; by default its children in order. */
    protected void draw(Graphics2D g) {
        for (Node child : children()) {
            child.paint(g);
        }
    }

    /** The top and bottom of the node in its own coordinates, for a VBox to stack it. */
    public float[] verticalBounds(Graphics2D g) {
        return new float[] {0, 0};
    }
}
