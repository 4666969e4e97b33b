/*
 * A Gson-mapped rail item with optional media and click action. The position and isPlayedOnce
 * fields carry no @SerializedName or @Expose annotations, and the item view sets isPlayedOnce
 * after the first autoplay.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

data class RailItemsData(
    @SerializedName("media_content")
    @Expose
    val media: Media? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    var position: Int = Int.MIN_VALUE,
    var isPlayedOnce: Boolean = false
) : Serializable, UniversalRvData
