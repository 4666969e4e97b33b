/*
 * Holds the data for one V4 instructions snippet, with a header, a list of instruction pills, a
 * post body string and colors read by Gson under the keys header_data, items, post_body, bg_color
 * and border_color. The other five fields carry no serialization annotations, and the data class
 * derives equals, hashCode and copy from all ten properties.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.AudioInstructionHeader
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsPillData

/**
 * Satisfies RadiusProvider through topRadius and bottomRadius, and Identifiable through id;
 * curatedValue defaults to true, shouldShowBottomButton to false, and every other field to null.
 */
data class InstructionsV4Data(
    @SerializedName("header_data") @Expose val headerData: AudioInstructionHeader? = null,
    @SerializedName("items") @Expose val items: List<DeliveryInstructionsPillData>? = null,
    @SerializedName("post_body") @Expose var deliveryInstructionPostParams: String? = null,
    var shouldShowBottomButton: Boolean = false,
    override var id: String? = null,
    var curatedValue: Boolean = true,
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : BaseSnippetData(), RadiusProvider, UniversalRvData, Identifiable
