/*
 * Describes one filter read from JSON: its title, type string, click action, optional radio
 * dropdown and a selected flag.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * isSelected is the only var, so selection can change in place after parsing; clickAction
 * implements the ClickActionProvider member.
 */
data class FilterObject(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("is_selected")
    var isSelected: Boolean? = null,
    @Expose
    @SerializedName("type")
    val filterType: String? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("dropdown")
    val radioDropdownObject: RadioDropdownObject? = null
) : BaseTrackingData(), ClickActionProvider
