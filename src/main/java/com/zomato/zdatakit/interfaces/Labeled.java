/*
 * Contract for objects that expose a display string through getLabel.
 */
package com.zomato.zdatakit.interfaces;

public interface Labeled {
    String getLabel();
}
