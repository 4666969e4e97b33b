/*
 * Declares an empty public class that has no fields, constants or methods.
 */
package com.zomato.library.mediakit.reviews.writereview;

public class ReviewConstants {
}
