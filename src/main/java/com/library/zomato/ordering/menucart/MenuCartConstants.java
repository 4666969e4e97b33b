/*
 * Declares an empty final class with no members; being final, it cannot be subclassed.
 */
package com.library.zomato.ordering.menucart;

public final class MenuCartConstants {
}
