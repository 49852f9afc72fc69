// Stand-in for the JavaFX 1.x runtime: the launcher. Runs the named script class's
// javafx$run$ with the other arguments, on the Swing event thread, where all later callbacks
// run too.
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import javax.swing.SwingUtilities;

public class Launcher {
    public static void main(String[] args) throws Exception {
        ObjectArraySequence<String> scriptArgs = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
        for (int i = 1; i < args.length; i++) {
            scriptArgs.add(args[i]);
        }
        Class<?> script = Class.forName(args[0]);
        SwingUtilities.invokeAndWait(() -> {
            try {
                script.getMethod("javafx$run$", Sequence.class).invoke(null, scriptArgs);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot run " + args[0], e);
            }
        });
    }
}
