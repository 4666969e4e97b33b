/*
 * Holds no constants, fields or methods; the class is empty.
 */
package com.zomato.android.book.checkavailability;

public class CheckAvailabilityConstants {}
