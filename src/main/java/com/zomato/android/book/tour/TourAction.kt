/*
 * Declares a single no-argument, no-result execute operation for implementers.
 */
package com.zomato.android.book.tour

interface TourAction {
    fun execute()
}
