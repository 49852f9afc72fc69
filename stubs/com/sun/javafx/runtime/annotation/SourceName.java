// Stand-in for the JavaFX 1.x runtime: the script name of a generated member.
package com.sun.javafx.runtime.annotation;

public @interface SourceName {
    String value();
}
