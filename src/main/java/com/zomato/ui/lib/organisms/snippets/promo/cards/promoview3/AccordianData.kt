/*
 * Gson model for an expandable section of multiline text items, with one button each for the
 * expanded and collapsed states, extending BaseTrackingData.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextItemData

data class AccordianData(
    @SerializedName("is_expanded") @Expose var isExpanded: Boolean? = null,
    @SerializedName("expanded_button") @Expose val expandedButtonData: ButtonData? = null,
    @SerializedName("collapse_button") @Expose val collapsedButtonData: ButtonData? = null,
    @SerializedName("items") @Expose val items:List<MultilineTextItemData>? = null
) : BaseTrackingData()
