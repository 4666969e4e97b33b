/*
 * Describes one ticket snippet as Gson-parsed data: an upper image-text section, a lower multiline
 * text section, an optional brand strip, the card's click action, and its corner radius, border
 * and background colors.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4Data
import java.io.Serializable

/**
 * Every field is nullable with a null default, so a payload missing any key still parses. The view
 * falls back to white colors and a default corner radius for null styling fields, and bgColor is a
 * var so background holders can replace it.
 */
data class TicketSnippetType3Data(
    @Expose
    @SerializedName("info_container")
    val topContainer: V2ImageTextSnippetDataType58? = null,
    @Expose
    @SerializedName("detail_container")
    val bottomContainer: MultilineTextSnippetType4Data? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    
    @Expose
    @SerializedName("brand_container")
    val brandContainer: BrandContainer? = null,
    @Expose
    @SerializedName("corner_radius")
    val cornerRadius: Int? = null,
    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null

) : Serializable, BackgroundColorHolder, UniversalRvData, ClickActionProvider
