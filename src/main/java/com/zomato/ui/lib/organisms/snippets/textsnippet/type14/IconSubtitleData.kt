/*
 * Holds one entry of a type 14 snippet's list, a title and an icon that Gson reads from the keys
 * title and icon. It is Serializable, so it can go through Java serialization.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class IconSubtitleData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData?,
    @Expose
    @SerializedName("icon")
    val iconData: IconData?
) : HasTitleData, Serializable
