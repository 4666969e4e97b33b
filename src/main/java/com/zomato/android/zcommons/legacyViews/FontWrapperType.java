/*
 * Empty public class with no fields, methods or behavior of its own.
 */
package com.zomato.android.zcommons.legacyViews;

public class FontWrapperType {
}
