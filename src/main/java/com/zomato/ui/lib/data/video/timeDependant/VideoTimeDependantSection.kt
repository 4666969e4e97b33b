package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A group of time dependent items attached to a video ("time_dependent_data").
 */
class VideoTimeDependantSection(
    @SerializedName("section_data") @Expose
    val sectionData: SectionData? = null
) : Serializable {

    class SectionData(
        @SerializedName("items") @Expose
        val sectionItems: ArrayList<VideoTimeDependantItem?>? = null
    ) : Serializable
}
