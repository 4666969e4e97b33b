/*
 * Contract for objects that expose a string identifier through getId.
 */
package com.zomato.zdatakit.interfaces;

public interface Identifiable {
    String getId();
}
