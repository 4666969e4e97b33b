/*
 * Describes the optional right-hand part of a search bar: whether to hide the mic, an image, a
 * tooltip and a click action. Because it implements ToolTipDataContainerHolder and
 * ClickActionProvider, code written against those interfaces can read its tooltip and action
 * without knowing this type.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer

import java.io.Serializable

data class SearchBarRightContainerData(
    @Expose @SerializedName("should_hide_mic") val shouldHideMic: Boolean? = null,
    @Expose @SerializedName("image") val rightImage: ImageData? = null,
    @Expose @SerializedName("tooltip") override val toolTipDataContainer: ZTooltipDataContainer? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : ToolTipDataContainerHolder, ClickActionProvider, Serializable
