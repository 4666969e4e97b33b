/*
 * Header of a navigation action sheet, holding only a title read from the JSON key title.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class OpenNavigationActionSheetHeaderData : Serializable {
    @SerializedName("title")
    @Expose
    var title: TextData? = null
        /**
         * Gson fills this by reflection; other code can only read it.
         */
        private set
}
