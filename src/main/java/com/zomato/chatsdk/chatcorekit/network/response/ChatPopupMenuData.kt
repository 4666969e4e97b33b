package com.zomato.chatsdk.chatcorekit.network.response

import android.view.View
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * A popup menu of actions. The view it is shown against is set by the screen and held weakly.
 */
data class ChatPopupMenuData(
    @SerializedName("actions") @Expose val actions: List<ChatPopupMenuItem>? = null,
) : Serializable {
    @Transient
    var anchorView: WeakReference<View>? = null
}
