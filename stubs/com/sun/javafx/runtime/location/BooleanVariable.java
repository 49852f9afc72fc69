// Stand-in for the JavaFX 1.x runtime: a Boolean variable.
package com.sun.javafx.runtime.location;

/**
 * Keeps the boolean in Location's value, and a write of an equal value runs no triggers.
 */
public class BooleanVariable extends Location {
    private BooleanVariable(boolean value) {
        super(value);
    }

    public static BooleanVariable make() {
        return make(false);
    }

    public static BooleanVariable make(boolean value) {
        return new BooleanVariable(value);
    }

    public boolean getAsBoolean() {
        return (Boolean) value;
    }

    public boolean setAsBoolean(boolean newValue) {
        update(newValue);
        return newValue;
    }
}
