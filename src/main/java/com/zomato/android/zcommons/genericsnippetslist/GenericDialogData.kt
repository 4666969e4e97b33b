/*
 * Holds a dialog's config as read from JSON: snippet list, footer, background color, height ratio,
 * and whether a tap outside dismisses it.
 */
package com.zomato.android.zcommons.genericsnippetslist

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

@Keep
data class GenericDialogData constructor(
    @SerializedName("snippets")
    @Expose
    val items: List<SnippetResponseData>? = null,

    @SerializedName("should_dismiss_on_tap")
    @Expose
    val cancellableOnOutsideTouch: Boolean? = false,

    @SerializedName("footer")
    @Expose
    val footer: BottomStickySnippetData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("height_ratio")
    @Expose
    val dialogHeightRatio: Float? = null
) : BaseTrackingData()
