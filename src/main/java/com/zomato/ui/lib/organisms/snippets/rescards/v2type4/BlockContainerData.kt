/*
 * Gson model for a block made of an optional top element and an optional bottom element, plus a
 * click action and voice-over info. Every field defaults to null, so any key missing from the JSON
 * leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AccessibilityDataProvider

/**
 * contentDescription is read from the "accessibility_info" key rather than a key named after the
 * property, and it fulfils the AccessibilityDataProvider contract.
 */
data class BlockContainerData(
    @SerializedName("top_container")
    @Expose
    val topContainer: BlockElementData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BlockElementData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("accessibility_info")
    @Expose
    override val contentDescription: AccessibilityVoiceOverData? = null
) : BaseTrackingData(), AccessibilityDataProvider
