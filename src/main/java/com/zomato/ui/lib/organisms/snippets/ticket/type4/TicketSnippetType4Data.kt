/*
 * Holds the Gson-mapped settings for a ticket-style divider snippet: a separator config, a color
 * for the scallop cutouts and a background color. Any of the three may be null when its JSON key
 * is missing.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker

/**
 * bgColor is a var, while the other two fields are read-only vals. TicketSnippetType4View
 * substitutes fixed resource colors whenever either color field is null.
 */
data class TicketSnippetType4Data(
    @SerializedName("separator") @Expose val separator: SnippetConfigSeparator? = null,
    @SerializedName("scallop_color_config") @Expose val scallopColorConfig: ColorData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null
) : BaseSnippetData(), Marker, UniversalRvData, BackgroundColorHolder
