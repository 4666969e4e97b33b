package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * How a snippet sits in its list: separators above and below, corner radii, highlight, border, its
 * layout, and whether it is hidden or loses the list's side offset. identifier groups snippets
 * that a later response may show or hide together.
 */
class SnippetConfig(
    @SerializedName("top_separator") @Expose val topSeparator: SnippetConfigSeparator? = null,
    @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparator? = null,
    @SerializedName("identifier") @Expose val identifier: String? = null,
    @SerializedName("should_remove_offset") @Expose val shouldRemoveOffset: Boolean? = null,
    @SerializedName("top_radius") @Expose val topRadius: Float? = null,
    @SerializedName("bottom_radius") @Expose val bottomradius: Float? = null,
    @SerializedName("layout_config") @Expose val layoutData: LayoutData? = null,
    @SerializedName("should_hide") @Expose var shouldHide: Boolean? = null,
    @SerializedName("highlight_data") @Expose val highlightData: SnippetHighlightData? = null,
    @SerializedName("border") @Expose val border: Border? = null,
    @SerializedName("data") @Expose var snippetData: Any? = null,
) : Serializable
