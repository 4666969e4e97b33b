/*
 * Gson model of one preference category, filled from the JSON keys named in the annotations;
 * NotificationPrefVMImpl copies these fields into NotificationPrefsCategoryData and places the
 * separators around that row.
 */
package com.application.zomato.notification

import com.application.zomato.notification.data.NotificationToggleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

class NotificationPrefsCategory : Serializable {

    @Expose
    @SerializedName("title")
    var title: TextData? = null

    /**
     * This field is read from the key "subtitle1", not "subtitle".
     */
    @Expose
    @SerializedName("subtitle1")
    var subtitle: TextData? = null

    @Expose
    @SerializedName("toggle")
    var headerToggle: ToggleData? = null

    @Expose
    @SerializedName("items")
    var toggleItems: List<NotificationToggleItem>? = null

    @Expose
    @SerializedName("bottom_separator")
    var bottomSeparator: SnippetConfigSeparator? = null

    @Expose
    @SerializedName("top_separator")
    var topSeparator: SnippetConfigSeparator? = null
}
