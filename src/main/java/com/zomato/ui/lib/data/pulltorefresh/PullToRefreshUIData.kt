/*
 * Describes one visual state of the pull-to-refresh snippet (icon, title and background colour),
 * read by Gson from the icon, title and bg_color keys. Each part may be null, and the title
 * fulfils HasTitleData.
 */
package com.zomato.ui.lib.data.pulltorefresh

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class PullToRefreshUIData(

    @SerializedName("icon")
    @Expose
    val iconData: IconData?,

    @SerializedName("title")
    @Expose
    override val titleData: TextData?,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData?,

) : Serializable, HasTitleData
