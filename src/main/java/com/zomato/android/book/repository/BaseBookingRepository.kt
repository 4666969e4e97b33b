package com.zomato.android.book.repository

import com.zomato.android.book.models.BookingBaseResponse
import com.zomato.commons.network.Resource

/**
 * Base class for booking repositories
 */
open class BaseBookingRepository {

    companion object {
        /**
         * Utility method for converting a [BookingBaseResponse] to a [Resource].
         * @return a [Resource] for the passed response
         */
        @JvmStatic
        fun toResource(data: BookingBaseResponse): Resource<BookingBaseResponse> =
            if (data.isSuccess()) {
                // Its result is discarded, so this call has no effect on the returned resource.
                data.toString()
                Resource.success(data)
            } else {
                // A failed response still carries its body as data, with its message as the error
                // text.
                Resource.error(data.message, data)
            }
    }
}
