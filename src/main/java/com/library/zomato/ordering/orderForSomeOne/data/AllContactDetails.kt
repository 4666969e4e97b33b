/*
 * Maps the JSON body of the contact list screen: a list of contact sections, a header and a bottom
 * button. The setters are private, so other code can only read these values, and Gson fills them
 * through the fields.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

class AllContactDetails {
    @Expose
    @SerializedName("results")
    var results: List<ContactSectionListResponse>? = null
        private set

    @Expose
    @SerializedName("header")
    var header: OrderForSomeOneHeaderData? = null
        private set

    @Expose
    @SerializedName("bottom_button")
    var bottomButton: ButtonData? = null
        private set
}
