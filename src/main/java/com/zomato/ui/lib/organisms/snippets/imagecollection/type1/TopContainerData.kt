/*
 * Gson model for one pair of right-side tiles; container1 and container2 each fill one tile, and a
 * null one is hidden.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopContainerData(
    @Expose
    @SerializedName("container1")
    val container1Data: ContainerData? = null,
    @Expose
    @SerializedName("container2")
    val container2Data: ContainerData? = null) : Serializable
