/*
 * Holds a checkbox description parsed from JSON with Gson. Each exposed field maps to a snake_case
 * key, and every one is nullable with a null default. isChecked is a var, so the checked state can
 * change after parsing. isCheckboxAnimated has no annotations and defaults to false.
 * ZCheckboxData.fromCheckBoxData reads its id, checked flag, title, subtitle and click action.
 */
package com.zomato.ui.atomiclib.data.checkbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The Kotlin property text is read from the "title" key, and color from "bg_color". The class is
 * open and extends BaseTrackingData, so subclasses inherit both these fields and the tracking
 * base.
 */
open class CheckBoxData(
    @field:SerializedName("id") @field:Expose
    val id: String? = null,

    @field:SerializedName("is_checked") @field:Expose
    var isChecked: Boolean? = null,

    @field:SerializedName("title") @field:Expose
    val text: TextData? = null,

    @field:SerializedName("subtitle") @field:Expose
    val subtitle: TextData? = null,

    @field:SerializedName("is_disabled") @field:Expose
    val isDisabled: Boolean? = null,

    @field:SerializedName("bg_color") @field:Expose
    val color: ColorData? = null,

    @field:SerializedName("click_action") @field:Expose
    val clickActionData: ActionItemData? = null,

    @field:SerializedName("action_ids") @field:Expose
    val actionIds: CheckBoxActionIds? = null,

    @field:SerializedName("should_animate_checkbox") @field:Expose
    val shouldAnimateCheckbox: Boolean? = null,

    @field:SerializedName("animation_data") @field:Expose
    val animationData: AnimationData? = null,

    @field:SerializedName("is_mandatory") @field:Expose
    val isMandatory: Boolean? = null,

    var isCheckboxAnimated: Boolean = false,

) : BaseTrackingData()
