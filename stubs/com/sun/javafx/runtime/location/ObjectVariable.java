// Stand-in for the JavaFX 1.x runtime: an object variable, plain or holding a bound expression.
package com.sun.javafx.runtime.location;

public class ObjectVariable<T> extends Location {
    private ObjectVariable(T value) {
        super(value);
    }

    public static <T> ObjectVariable<T> make() {
        return make(null);
    }

    public static <T> ObjectVariable<T> make(T value) {
        return new ObjectVariable<>(value);
    }

    /** The binding computes the value now, and again whenever one of its sources changes. */
    public static <T> ObjectVariable<T> make(T value, boolean lazy, SBECL<T> binding, DependencySource[] deps) {
        ObjectVariable<T> variable = make(value);
        binding.attach(variable);
        for (DependencySource dep : deps) {
            ((Location) dep).addTrigger(binding::compute);
        }
        return variable;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) value;
    }

    public T set(T newValue) {
        update(newValue);
        return newValue;
    }
}
