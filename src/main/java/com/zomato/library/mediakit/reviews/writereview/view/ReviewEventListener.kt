/*
 * Callbacks for a generic change and for a chosen ReviewTagOption.
 */
package com.zomato.library.mediakit.reviews.writereview.view

interface ReviewEventListener {
    fun onChange()
    fun onSelection(opt: ReviewTagOption)
}
