/*
 * Exposes one shared BookingGsonParser through the static instance field.
 */
package com.zomato.android.book.parsers

import com.zomato.commons.network.BaseGsonParser

class BookingGsonParser {

    companion object {
        @JvmField
        val instance = BookingGsonParser()
    }
}
