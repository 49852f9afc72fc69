// Stand-in for the JavaFX 1.x runtime: a sequence variable. Each change hands on a new
// sequence; a sequence once set is never changed.
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import java.util.Objects;

public class SequenceVariable<T> extends Location {
    private SequenceVariable(Sequence<T> value) {
        super(value);
    }

    public static <T> SequenceVariable<T> make(TypeInfo<T> type) {
        return new SequenceVariable<>(type.emptySequence);
    }

    @SuppressWarnings("unchecked")
    public Sequence<T> getAsSequence() {
        return (Sequence<T>) value;
    }

    public Sequence<T> setAsSequence(Sequence<? extends T> newValue) {
        update(newValue);
        return getAsSequence();
    }

    /** Replaces the element at index. */
    public T set(int index, T element) {
        ObjectArraySequence<T> result = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
        for (int i = 0; i < getAsSequence().size(); i++) {
            result.add(i == index ? element : getAsSequence().get(i));
        }
        update(result);
        return element;
    }

    /** Deletes every element equal to the value. */
    public void deleteValue(T element) {
        ObjectArraySequence<T> result = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
        for (T e : getAsSequence()) {
            if (!Objects.equals(e, element)) {
                result.add(e);
            }
        }
        update(result);
    }

    /** Appends the element. */
    public void insert(T element) {
        ObjectArraySequence<T> result = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
        result.add(getAsSequence());
        result.add(element);
        update(result);
    }
}
