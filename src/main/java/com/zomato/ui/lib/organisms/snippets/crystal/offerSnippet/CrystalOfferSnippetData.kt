/*
 * Holds a crystal offer snippet's state as read by Gson: separate visual data for the expanded and
 * collapsed states, plus claimed and expanded flags kept mutable.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/**
 * isButtonShimmerPlayed has no Gson annotations; the button shimmer listener sets it to true once
 * a run ends.
 */
data class CrystalOfferSnippetData(
    @SerializedName("expanded_state")
    @Expose
    val expandedState: ExpandedCollapsedStateData? = null,
    @SerializedName("collapsed_state")
    @Expose
    val collapsedState: ExpandedCollapsedStateData? = null,
    @SerializedName("is_claimed")
    @Expose
    var isClaimed: Boolean? = null,
    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Boolean? = null,
    @SerializedName("id")
    @Expose
    override val id: String? = null,
    var isButtonShimmerPlayed: Boolean? = null
): BaseSnippetData(), Identifiable
