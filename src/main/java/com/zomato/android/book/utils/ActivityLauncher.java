/*
 * Declares an empty class with no fields or methods.
 */
package com.zomato.android.book.utils;

public class ActivityLauncher {

}
