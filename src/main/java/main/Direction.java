package main;

/**
 * The ways the falling tile is moved: one cell down, left or right.
 */
public enum Direction {
    DOWN, LEFT, RIGHT
}
