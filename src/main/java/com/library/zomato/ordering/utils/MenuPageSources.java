/*
 * Declares an empty class with no fields or methods.
 */
package com.library.zomato.ordering.utils;

public class MenuPageSources {
}
