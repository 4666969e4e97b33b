/*
 * Contract that exposes a read-only rating size, given as a string.
 */
package com.zomato.ui.atomiclib.snippets

interface RatingSizeProvider {
    val ratingSize: String
}
