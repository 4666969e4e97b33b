/*
 * Describes the promo strip's content as Gson reads it from JSON: title, subtitle, right tag, left
 * icon, button, a state string and a click action, each optional and null when its key is absent.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * The subtitle property reads the subtitle1 key. CartPromoStripVR gives states invalid and applied
 * the same button color but sends a different analytics event for each.
 */
data class CartPromoStripItemData(
    @SerializedName("title")
    @Expose
    val title: ZTextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle: ZTextData? = null,
    @SerializedName("right_tag")
    @Expose
    val rightTag: TagData? = null,
    @SerializedName("left_icon")
    @Expose
    val leftIcon: ZIconData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("state")
    @Expose
    val state: String? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null
): Serializable, ClickActionProvider
