package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.media.Media

/**
 * The curtain banner shown above the home header: its media, the anchor triangle under it, its
 * timing config and the actions run when it is shown and when it is hidden.
 */
class CurtainData(
        @SerializedName("banner")
        @Expose
        val banner: Media? = null,

        @SerializedName("anchor")
        @Expose
        val anchorData: CurtainAnchorData? = null,

        @SerializedName("config")
        @Expose
        val config: CurtainConfig? = null,

        @SerializedName("on_show_success_action")
        @Expose
        val onShowSuccessAction: ActionItemData? = null,

        @SerializedName("on_hide_success_action")
        @Expose
        val onHideSuccessAction: ActionItemData? = null
) : BaseTrackingData()
