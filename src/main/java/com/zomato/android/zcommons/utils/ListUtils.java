/*
 * Declares an empty public list helper class with no fields or methods.
 */
package com.zomato.android.zcommons.utils;

public class ListUtils {
}
