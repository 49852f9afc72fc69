// Stand-in for the JavaFX 1.x runtime: a moment, by default the time of its creation.
package javafx.date;

import com.sun.javafx.runtime.FXBase;

public class DateTime extends FXBase {
    /** Milliseconds since 1970-01-01T00:00Z. */
    private final long instant = System.currentTimeMillis();

    public long get$instant() {
        return instant;
    }
}
