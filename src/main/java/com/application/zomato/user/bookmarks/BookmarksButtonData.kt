/*
 * Adds an optional icon, read through Gson from the JSON key "icon", to the base ButtonData
 * fields.
 */
package com.application.zomato.user.bookmarks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData

class BookmarksButtonData : ButtonData() {
    @Expose
    @SerializedName("icon")
    var iconData: IconData? = null
}
