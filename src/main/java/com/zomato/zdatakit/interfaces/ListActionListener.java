/*
 * Listener that is told of a new list position and asked to reset.
 */
package com.zomato.zdatakit.interfaces;

public interface ListActionListener {
    void onPositionChanged(int position);

    void reset();
}
