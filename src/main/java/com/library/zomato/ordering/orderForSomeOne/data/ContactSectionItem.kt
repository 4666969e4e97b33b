/*
 * Maps one contact entry in a contact section, and it can be used as a list row because it extends
 * UniversalRvData. Outside code can read the title, subtitle, right button and id but cannot
 * change them.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ContactSectionItem : UniversalRvData {

    @Expose
    @SerializedName("title")
    var titleData: TextData? = null
        private set

    @Expose
    @SerializedName("subtitle1")
    var subtitleData: TextData? = null
        private set

    @Expose
    @SerializedName("right_button")
    var rightButton: ButtonData? = null
        private set

    @Expose
    @SerializedName("id")
    var id: String? = null
        private set

    /**
     * Unlike the other parsed fields, this one has a public setter, so the selection can be
     * changed after parsing.
     */
    @Expose
    @SerializedName("is_selected")
    var isSelected = false

    var isContactDeleted: Boolean = false
}
