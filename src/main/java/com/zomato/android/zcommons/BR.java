/*
 * Declares an empty public class BR in this package, with no declared members.
 */
package com.zomato.android.zcommons;

public class BR {
}
