// Stand-in for the JavaFX 1.x runtime: a bound expression over up to two arguments and more.
// Bit i of dependents marks argument i (arg$0, arg$1) as a location whose changes recompute it.
package com.sun.javafx.runtime.location;

public abstract class SBECL<T> {
    protected final int id;
    protected final Object arg$0;
    protected final Object arg$1;
    protected final Object[] moreArgs;
    private final int dependents;
    private ObjectVariable<T> target;

    protected SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
        this.id = id;
        this.arg$0 = arg$0;
        this.arg$1 = arg$1;
        this.moreArgs = moreArgs;
        this.dependents = dependents;
    }

    /** Works out the value and hands it to pushValue. */
    public abstract void compute();

    @SuppressWarnings("unchecked")
    protected void pushValue(Object value) {
        target.set((T) value);
    }

    void attach(ObjectVariable<T> variable) {
        target = variable;
        Object[] args = {arg$0, arg$1};
        for (int i = 0; i < args.length; i++) {
            if ((dependents & 1 << i) != 0 && args[i] instanceof Location) {
                ((Location) args[i]).addTrigger(this::compute);
            }
        }
        compute();
    }
}
