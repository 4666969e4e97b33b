/*
 * Holds the JSON-backed data for a type-8 ticket snippet. Gson fills each annotated field from the
 * key in its @SerializedName, and several Kotlin names differ from their keys (title becomes
 * titleData, subtitle1 becomes subtitleData). The nested top_container object becomes a
 * TopContainer. The fields marked override supply members that the base snippet class and the
 * implemented interfaces require.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker

/**
 * bgColor is the only parameter without a default, so code that builds this class directly must
 * pass it. maxSnippetHeight has no Gson annotations, is mutable and starts at Int.MIN_VALUE.
 * shouldHideTicketCutOut defaults to false, not null.
 */
data class TicketSnippetType8Data(
    @Expose
    @SerializedName("id")
    override val id: String? = null,

    @Expose
    @SerializedName("top_container")
    val topContainer: TopContainer? = null,

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,

    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,

    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,

    @Expose
    @SerializedName("border_width")
    val borderWidth: Int? = null,

    @Expose
    @SerializedName("bg_image")
    val bgImage: ImageData? = null,

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,

    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData?,

    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,

    @Expose
    @SerializedName("corner_radius")
    val cornerRadius: Int? = null,

    @Expose
    @SerializedName("should_hide_ticket_cutout")
    val shouldHideTicketCutOut: Boolean? = false,

    var maxSnippetHeight: Int = Int.MIN_VALUE
) : InteractiveBaseSnippetData(), UniversalRvData, Marker, Identifiable, RadiusConfigHolder
