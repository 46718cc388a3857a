/*
 * Two-value enum naming a scroll direction, down or up.
 */
package com.ixvinix.myair.view;

public enum ScrollDirection {
    DOWN, UP
}
