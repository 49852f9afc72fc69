// Stand-in for the JavaFX 1.x runtime: a colour.
package javafx.scene.paint;

public class Color {
    private static final Color BLACK = new Color(java.awt.Color.BLACK);
    private static final Color RED = new Color(java.awt.Color.RED);
    /** The same colour for Java2D. */
    public final java.awt.Color awt;

    private Color(java.awt.Color awt) {
        this.awt = awt;
    }

    public static Color rgb(int red, int green, int blue) {
        return new Color(new java.awt.Color(red, green, blue));
    }

    public static Color get$BLACK() {
        return BLACK;
    }

    public static Color get$RED() {
        return RED;
    }
}
