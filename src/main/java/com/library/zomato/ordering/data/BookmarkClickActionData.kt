/*
 * Holds a nullable bookmark status flag that starts as false.
 */
package com.library.zomato.ordering.data

data class BookmarkClickActionData(
        var status:Boolean? = false
)
