/*
 * Declares an empty class with no fields or methods.
 */
package com.library.zomato.ordering.common;

public class OrderKitConstants
{
}
