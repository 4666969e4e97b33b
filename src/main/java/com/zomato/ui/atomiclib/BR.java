/*
 * Public class that declares no fields, constructors or methods of its own.
 */
package com.zomato.ui.atomiclib;

public class BR {
}
