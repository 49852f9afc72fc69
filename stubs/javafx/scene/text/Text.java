// Stand-in for the JavaFX 1.x runtime: text whose first baseline is at (x, y), a line for
// each \n.
package javafx.scene.text;

import com.sun.javafx.runtime.location.ObjectVariable;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import javafx.scene.Node;

public class Text extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$font, VOFF$x, VOFF$y, VOFF$content;
    Font $font = new Font(false);
    float $x, $y;
    public final ObjectVariable<String> loc$content = ObjectVariable.make("");

    public Text(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            int n = Node.VCNT$();
            VOFF$font = n;
            VOFF$x = n + 1;
            VOFF$y = n + 2;
            VOFF$content = n + 3;
            VCNT$ = n + 4;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Font set$font(Font v) { return $font = v; }
    public float set$x(float v) { return $x = v; }
    public float set$y(float v) { return $y = v; }
    public String get$content() { return loc$content.get(); }
    public String set$content(String v) { return loc$content.set(v); }

    public ObjectVariable<String> loc$content() {
        return loc$content;
    }

    private String[] lines() {
        return String.valueOf(get$content()).split("\n", -1);
    }

    protected void draw(Graphics2D g) {
        g.setFont($font.awt());
        // Always black: this stub has no fill, while JavaFX Text draws with its fill, black by
        // default.
        g.setColor(java.awt.Color.BLACK);
        String[] lines = lines();
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], $x, $y + i * g.getFontMetrics().getHeight());
        }
    }

    public float[] verticalBounds(Graphics2D g) {
        FontMetrics metrics = g.getFontMetrics($font.awt());
        float top = $y - metrics.getAscent();
        return new float[] {top, top + lines().length * metrics.getHeight()};
    }
}
