package com.library.zomato.ordering.utils

/**
 * Bucketing config.
 * intervalSize : interval size to bucket by
 * preferHeightBucketing : whether height is preferred for bucketing
 * */
data class BucketConfig constructor(
    val intervalSize: Int = 256,
    val preferHeightBucketing: Boolean = false,
) {
    /**
     * Empty companion, kept so extension members can be declared on BucketConfig itself.
     */
    companion object {}
}
