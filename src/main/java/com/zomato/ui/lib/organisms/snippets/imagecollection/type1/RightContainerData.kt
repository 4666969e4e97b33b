/*
 * Holds the two right-hand tiles, top and bottom, read from their Gson keys. Both use the
 * TopContainerData type, and either may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RightContainerData(
    @SerializedName("top_container")
    @Expose
    val topContainerData: TopContainerData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainerData: TopContainerData? = null,
): Serializable
