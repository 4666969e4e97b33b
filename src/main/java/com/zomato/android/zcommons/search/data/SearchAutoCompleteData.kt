/*
 * Gson model for one search autocomplete suggestion, holding display texts, a keyword, an optional
 * configurable limit, and primary plus secondary click actions. Every field defaults to null, so
 * keys missing from the JSON leave those fields null.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Overriding clickAction and secondaryClickActions from the provider interfaces lets code typed
 * against those interfaces read this item's actions; BaseTrackingData supplies the tracking
 * fields.
 */
data class SearchAutoCompleteData(
    @SerializedName("search_text")
    @Expose
    val searchText: TextData? = null,

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("keyword")
    @Expose
    val keyword: String? = null,

    @SerializedName("configurable_limit")
    @Expose
    val configurableLimit: Int? = null
) : BaseTrackingData(), ClickActionProvider, SecondaryClickActionsProvider
