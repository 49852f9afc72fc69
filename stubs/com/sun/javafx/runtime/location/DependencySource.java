// Stand-in for the JavaFX 1.x runtime: something a bound expression depends on.
package com.sun.javafx.runtime.location;

public interface DependencySource {
}
