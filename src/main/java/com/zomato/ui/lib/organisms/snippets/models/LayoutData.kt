package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import java.io.Serializable

/**
 * The "layout_config" of a snippet section: which snippet type and layout (grid, carousel...)
 * to use, how many items show when collapsed and whether the section is expanded, how many
 * cards fit the screen, paging dots and auto scroll.
 */
data class LayoutData(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("snippet_type") @Expose val snippetType: String? = null,
    @SerializedName("layout_type") @Expose val layoutType: String? = null,
    @SerializedName("collapsed_count") @Expose val collapsedCount: Int? = null,
    @SerializedName("is_expanded") @Expose var isExpanded: Boolean? = null,
    @SerializedName("section_count") @Expose val sectionCount: Int? = null,
    @SerializedName("visible_cards") @Expose val visibleCards: Float? = null,
    @SerializedName("paging_config") @Expose val pagingConfig: PagingConfig? = null,
    @SerializedName("should_auto_scroll") @Expose val shouldAutoScroll: Boolean? = null,
    @SerializedName("should_show_cross") @Expose val shouldShowCross: Boolean? = null,
    @SerializedName("initial_auto_scroll_delay") @Expose val initialAutoScrollDelay: Int? = null,
    @SerializedName("auto_scroll_duration") @Expose val autoScrollDuration: Int? = null
) : Serializable
