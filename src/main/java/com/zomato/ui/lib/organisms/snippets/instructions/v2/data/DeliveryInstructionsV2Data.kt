/*
 * Snippet data for the delivery instructions block: a header, right icon, list of typed pills and
 * a bottom checkbox action, plus the post_body string. It also exposes corner radii, expanded
 * state, id, background colour and highlight data through the interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.crystal.type5.Expandable

data class DeliveryInstructionsV2Data (
    @SerializedName("header_data") @Expose val headerData: AudioInstructionHeader? = null,

    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,

    @SerializedName("items") @Expose val items: List<DeliveryInstructionsPillData>? = null,

    @SerializedName("bottom_actions") @Expose val bottomActions: ImageTextCheckBox3Data? = null,

    @SerializedName("post_body") @Expose var deliveryInstructionPostParams: String? = null,

    @SerializedName("is_expanded") @Expose override var isExpanded: Boolean? = null,

    var shouldShowBottomButton: Boolean = false,

    override var id: String? = null,

    var curatedValue: Boolean = true,

    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,

    override var topRadius: Float? = null,

    override var bottomRadius: Float? = null

) : BaseSnippetData(), RadiusProvider, UniversalRvData, Expandable, Identifiable, BackgroundColorHolder, HighlightDataProvider {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    override var highlightData: SnippetHighlightData? = null
}
