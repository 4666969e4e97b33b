/*
 * Models one transaction row for a recycler list. Gson fills the id, left image, title, subtitle,
 * right-side text and click actions from JSON, while spacing is set in code. It extends
 * InteractiveBaseSnippetData and turns off click and impression tracking for every row.
 */
package com.zomato.ui.lib.organisms.snippets.transactionsTabData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TransactionItemData(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("left_image") @Expose override val imageData: ImageData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("right_title") @Expose val description: TextData? = null,
    @SerializedName("action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
    ):  InteractiveBaseSnippetData(), UniversalRvData,
        Identifiable, BgColorHolder, SpacingConfigurationHolder {
    override fun disableClickTracking() = true
    override fun disableImpressionTracking() = true
}
