/*
 * Describes a whole type 2 ticket snippet by joining the top, middle and bottom containers with
 * card styling, all filled by Gson from the JSON keys named in each annotation.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * Only cornerRadius is a var, so it can be changed after parsing; shouldHideTicketCutout is a
 * nullable Boolean, so a missing key stays null, which is not the same as false.
 */
data class TicketSnippetType2Data(
    @SerializedName("top_container")
    @Expose
    val topContainer: TopContainerData? = null,
    @SerializedName("middle_container")
    @Expose
    val middleContainer: MiddleContainerData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainerData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("bg_color")
    @Expose
    val cardBgColor: ColorData? = null,
    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null,
    @SerializedName("should_hide_ticket_cutout")
    @Expose
    val shouldHideTicketCutout: Boolean? = null
) : BaseSnippetData(), UniversalRvData, Marker2
