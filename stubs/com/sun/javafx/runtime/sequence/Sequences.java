// Stand-in for the JavaFX 1.x runtime: sequence helpers.
package com.sun.javafx.runtime.sequence;

public class Sequences {
    public static int size(Sequence<?> seq) {
        return seq == null ? 0 : seq.size();
    }
}
