// Stand-in for the JavaFX 1.x runtime: the code of a key; VK_UNDEFINED stands for every key
// the program does not name.
package javafx.scene.input;

public enum KeyCode {
    VK_UP, VK_DOWN, VK_LEFT, VK_RIGHT, VK_UNDEFINED
}
