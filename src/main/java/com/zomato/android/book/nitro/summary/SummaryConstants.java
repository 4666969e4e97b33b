/*
 * Empty class with no fields, constants or methods.
 */
package com.zomato.android.book.nitro.summary;

public class SummaryConstants {
}
