/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.application.zomato.main.adshome;

public class AdsUtils {
}
