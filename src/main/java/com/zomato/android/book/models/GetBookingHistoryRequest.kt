/*
 * Request model for paging through booking history by offset, restaurant id and user.
 */
package com.zomato.android.book.models

data class GetBookingHistoryRequest(var offset: Int = 0, var resId: Int = 0, var userId: String? = "")
