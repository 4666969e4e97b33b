/*
 * Empty class in the dining package; it declares no members.
 */
package com.zomato.dining;

public class BR {
}
