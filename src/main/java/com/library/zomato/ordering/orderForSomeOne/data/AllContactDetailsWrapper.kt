/*
 * Wraps AllContactDetails under the JSON key response; the field stays null when that key is
 * missing.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllContactDetailsWrapper {
    @Expose
    @SerializedName("response")
    var allContactDetails: AllContactDetails? = null
        private set
}
