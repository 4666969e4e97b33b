/*
 * Declares an empty class with no constants, fields or methods.
 */
package com.zomato.android.book.nitro.verification;

public class VerificationConstants {
}
