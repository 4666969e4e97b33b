/*
 * An empty public class with no fields, constructors or methods.
 */
package com.zomato.restaurantkit;

public class BR {
}
