/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelnenix.pineperks.utils;

public class SDKConstants {
}
