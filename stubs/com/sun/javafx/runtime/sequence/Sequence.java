// Stand-in for the JavaFX 1.x runtime: a read-only sequence.
package com.sun.javafx.runtime.sequence;

public interface Sequence<T> extends Iterable<T> {
    int size();

    T get(int index);
}
