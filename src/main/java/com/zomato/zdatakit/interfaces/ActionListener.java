package com.zomato.zdatakit.interfaces;

/**
 * Marks a listener that a screen's data or views are handed; see its users for the callbacks they
 * expect.
 */
public interface ActionListener {
}
