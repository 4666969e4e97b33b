/*
 * Declares an empty public tracking class with no fields or methods.
 */
package com.zomato.android.zcommons.tracking;

public class ZCommonsTracker {
}
