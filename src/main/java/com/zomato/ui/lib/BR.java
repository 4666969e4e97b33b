/*
 * A public class that declares no fields or members here.
 */
package com.zomato.ui.lib;

public class BR {
}
