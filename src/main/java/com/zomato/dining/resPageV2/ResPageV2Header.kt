/*
 * Gson model for the restaurant page header that maps navigation_actions, top_container, config
 * and bottom_container to optional fields, which stay null when the key is absent; it inherits
 * BaseTrackingData.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ResPageV2Header(
    @SerializedName("navigation_actions")
    @Expose
    val navigationActions: NavigationActions? = null,

    @SerializedName("top_container")
    @Expose
    val topContainer: TopContainer? = null,

    @SerializedName("config")
    @Expose
    val headerConfig: ResPageHeaderConfig? = null,

    @SerializedName("bottom_container")
    @Expose
    val headerBottomContainer: HeaderBottomContainer? = null
) : BaseTrackingData()
