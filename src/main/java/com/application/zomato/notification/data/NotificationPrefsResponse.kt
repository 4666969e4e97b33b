/*
 * Gson model for the notification preferences reply: a header title and a list of categories,
 * where both the list and its entries may be null.
 */
package com.application.zomato.notification.data

import com.application.zomato.notification.NotificationPrefsCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.TitleRvData

import java.io.Serializable

class NotificationPrefsResponse : Serializable {
    @SerializedName("header")
    @Expose
    var title: TitleRvData? = null
    @SerializedName("data")
    @Expose
    var categories: List<NotificationPrefsCategory?>? = null
}
