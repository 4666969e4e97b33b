/*
 * Maps one contact section: its header, the contact items, a bottom text and a button.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

class ContactSectionListResponse {

    @Expose
    @SerializedName("header")
    var header: OrderForSomeOneHeaderData? = null
        private set

    @Expose
    @SerializedName("items")
    var items: ArrayList<ContactSectionItem>? = null
        private set

    @Expose
    @SerializedName("bottom_text")
    var bottomText: TextData? = null
        private set

    @Expose
    @SerializedName("button")
    var button: ButtonData? = null
        private set

    /**
     * Defaults to true when the JSON leaves out the key; as a val it has no setter, so only Gson's
     * field access sets it.
     */
    @Expose
    @SerializedName("should_add_bottom_separator")
    val shouldAddBottomSeparator: Boolean = true

}
