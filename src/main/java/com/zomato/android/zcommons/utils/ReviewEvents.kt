package com.zomato.android.zcommons.utils

/**
 * Review events; REVIEW_SUBMITTED carries the rating given.
 */
object ReviewEvents {
    @JvmField
    val REVIEW_SUBMITTED = NamedEventKey("review_submitted")
}
