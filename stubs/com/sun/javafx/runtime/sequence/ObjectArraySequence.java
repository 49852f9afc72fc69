// Stand-in for the JavaFX 1.x runtime: a sequence filled by add() while it is built, and only
// read once it is handed on. Two sequences with the same elements are equal.
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObjectArraySequence<T> implements Sequence<T> {
    private final List<T> items;

    public ObjectArraySequence(int capacity, TypeInfo<T> type) {
        items = new ArrayList<>(capacity);
    }

    public ObjectArraySequence(TypeInfo<T> type) {
        this(0, type);
    }

    public void add(T element) {
        items.add(element);
    }

    /** A sequence added to a sequence is flattened into it. */
    public void add(Sequence<? extends T> elements) {
        for (T element : elements) {
            items.add(element);
        }
    }

    public int size() {
        return items.size();
    }

    public T get(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public Iterator<T> iterator() {
        return items.iterator();
    }

    public boolean equals(Object other) {
        return other instanceof ObjectArraySequence && items.equals(((ObjectArraySequence<?>) other).items);
    }

    public int hashCode() {
        return items.hashCode();
    }
}
