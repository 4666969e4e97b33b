/*
 * Empty holder for data-binding variable ids.
 */
package com.zomato.cartkit;

public class BR {
}
