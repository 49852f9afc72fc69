// Stand-in for the JavaFX 1.x runtime: a variable's storage. A change of value runs its
// triggers, and so reaches every location bound to it. Bindings are always eager.
package com.sun.javafx.runtime.location;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class Location implements DependencySource {
    Object value;
    private final List<Runnable> triggers = new ArrayList<>();

    Location(Object value) {
        this.value = value;
    }

    void update(Object newValue) {
        if (Objects.equals(value, newValue)) {
            return;
        }
        value = newValue;
        for (Runnable trigger : new ArrayList<>(triggers)) {
            trigger.run();
        }
    }

    /** Runs the trigger after every change of value. */
    public void addTrigger(Runnable trigger) {
        triggers.add(trigger);
    }

    /** From now on this location follows the other's value. */
    public void bind(boolean lazy, Location other) {
        other.addTrigger(() -> update(other.value));
        update(other.value);
    }

    /** Takes the other's value; from then on a write on either side is seen on both. */
    public void bijectiveBind(Location other) {
        bind(false, other);
        addTrigger(() -> other.update(value));
    }
}
