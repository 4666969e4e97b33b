/*
 * Declares an empty class with no members or behavior.
 */
package com.zomato.android.book.checkavailability

class GoldTrPopupCurator
