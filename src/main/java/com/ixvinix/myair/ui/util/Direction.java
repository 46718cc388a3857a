package com.ixvinix.myair.ui.util;

/**
 * The direction of the animation.
 *
 */

public enum Direction {
    /**
     * The slide methods use UP and DOWN for Y and LEFT and RIGHT for X. A direction never moves
     * both axes.
     */
    UP, DOWN, LEFT, RIGHT;
}
