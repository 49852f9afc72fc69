// Stand-in for the JavaFX 1.x runtime: a marker the compiler put on generated members.
package com.sun.javafx.runtime.annotation;

public @interface Package {
}
