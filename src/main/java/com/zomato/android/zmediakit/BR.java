/*
 * Empty class that declares no members and no binding identifiers.
 */
package com.zomato.android.zmediakit;

public class BR {
}
