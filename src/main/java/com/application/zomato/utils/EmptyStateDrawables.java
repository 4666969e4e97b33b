/*
 * Declares an empty public class with no fields or methods.
 */
package com.application.zomato.utils;

public class EmptyStateDrawables {
}
