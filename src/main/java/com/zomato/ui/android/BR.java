/*
 * Declares no binding variable ids; the class body is empty.
 */
package com.zomato.ui.android;

public class BR {
}
