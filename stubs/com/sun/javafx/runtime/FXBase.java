// Stand-in for the JavaFX 1.x runtime: the base of every script object. An object literal is
// built as new X(true), addTriggers$(), a set$ or applyDefaults$(i) for each of its count$()
// slots, then complete$(); the no-arg constructor runs the whole sequence with defaults.
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.location.Location;

public class FXBase implements FXObject {
    private boolean complete;

    public FXBase() {
        this(false);
        initialize$();
    }

    public FXBase(boolean dummy) {
        // Numbers the slots of this class and its parents before any VOFF$ is read.
        count$();
    }

    public static int VCNT$() {
        return 0;
    }

    public int count$() {
        return VCNT$();
    }

    /** Each listed slot maps to its 1-based place in the list, every other slot to 0. */
    public static short[] makeInitMap$(int count, int[] offsets) {
        short[] map = new short[count];
        for (int i = 0; i < offsets.length; i++) {
            map[offsets[i]] = (short) (i + 1);
        }
        return map;
    }

    public void addTriggers$() {
    }

    /** The stand-in's own slots take their defaults from their field initializers. */
    public void applyDefaults$(int varNum$) {
    }

    public void applyDefaults$() {
        for (int i = 0; i < count$(); i++) {
            applyDefaults$(i);
        }
    }

    public void complete$() {
        complete = true;
        userInit$();
    }

    /** The script's init block: runs once every slot holds its value. */
    public void userInit$() {
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /** The stand-in's own slots are plain fields, each filled once the literal completes. */
    public boolean isInitialized$(int varNum$) {
        return complete;
    }

    public Location loc$(int varNum$) {
        throw new IllegalArgumentException("slot " + varNum$ + " of " + getClass().getName() + " has no location");
    }
}
