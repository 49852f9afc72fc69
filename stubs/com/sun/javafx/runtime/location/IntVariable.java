// Stand-in for the JavaFX 1.x runtime: an Integer variable.
package com.sun.javafx.runtime.location;

/**
 * Keeps the int in Location's value, and setAsInt runs triggers only when the value changes.
 */
public class IntVariable extends Location implements IntLocation {
    private IntVariable(int value) {
        super(value);
    }

    public static IntVariable make() {
        return make(0);
    }

    public static IntVariable make(int value) {
        return new IntVariable(value);
    }

    public Integer get() {
        return (Integer) value;
    }

    public int getAsInt() {
        return get();
    }

    public int setAsInt(int newValue) {
        update(newValue);
        return newValue;
    }
}
