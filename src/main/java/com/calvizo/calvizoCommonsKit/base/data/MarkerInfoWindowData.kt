/*
 * Holds the info window content that MarkerData.infoWindowData points to: optional left icon,
 * title, subtitle (JSON key subtitle1), background colour and click action. It extends
 * BaseTrackingData and meets BackgroundColorHolder through the overridden, mutable bgColor.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class MarkerInfoWindowData(

    @SerializedName("left_icon")
    @Expose
    internal val leftIcon: IconData? = null,

    @SerializedName("title")
    @Expose
    internal val title: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    internal val subtitle: TextData? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("click_action")
    @Expose
    private val clickAction: ActionItemData? = null

) : BaseTrackingData(), BackgroundColorHolder {

    /**
     * These plain getters let code outside the module read the internal and private fields; each
     * returns null when its JSON key was missing.
     */
    fun getClickAction(): ActionItemData? {
        return clickAction
    }

    fun getLeftIcon(): IconData? {
        return leftIcon
    }

    fun getSubtitle(): TextData? {
        return subtitle
    }

    fun getTitle(): TextData? {
        return title
    }
}
