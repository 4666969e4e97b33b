/*
 * Declares an empty public class that has no fields or methods.
 */
package com.zomato.android.zcommons.legacyViews.indicator;

public class Config$Builder {
}
