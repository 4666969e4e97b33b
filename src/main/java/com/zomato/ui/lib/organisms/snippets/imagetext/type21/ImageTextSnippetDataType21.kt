/*
 * An immutable data class for an image tile, with a title, a subtitle, a primary click action and
 * a list of secondary actions. Each is read by Gson under the shown key and overrides a property
 * of InteractiveBaseSnippetData. Because it is a data class, equals, hashCode and copy use only
 * these five constructor properties. Impression and click tracking are both turned off.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type21

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvDataMarker

data class ImageTextSnippetDataType21(
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions:
    List<ActionItemData>? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    BgColorHolder,
    RvDataMarker {
    /**
     * Both return true for every instance.
     */
    override fun disableImpressionTracking(): Boolean = true
    override fun disableClickTracking(): Boolean = true
}
