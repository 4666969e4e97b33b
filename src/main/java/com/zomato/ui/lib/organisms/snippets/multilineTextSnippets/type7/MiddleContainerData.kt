/*
 * Gson model wrapping the list of items shown in a middle block; the list itself may be null.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MiddleContainerData : Serializable {
    @SerializedName("items") @Expose
    val itemsData: List<MiddleContainerItemData>? = null
}
