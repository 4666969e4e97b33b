/*
 * Empty interface: implementing it adds no methods, only a type to check against.
 */
package com.zomato.zdatakit.interfaces;

public interface Placeholder {
}
