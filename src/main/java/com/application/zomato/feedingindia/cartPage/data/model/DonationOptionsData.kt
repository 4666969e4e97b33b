/*
 * Gson model for one selectable donation amount: the title and selected state live in the wrapped
 * CheckBoxModel, while the amount, subtitle and right image sit beside it. Extending
 * BaseTrackingData and the marker interfaces lets the same object be tracked and shown as a list
 * row. Because setSelected writes straight into the checkbox, the checkbox stays the only place
 * that holds the selection.
 */
package com.application.zomato.feedingindia.cartPage.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.SelectableData
import com.zomato.ui.atomiclib.data.interfaces.SubtitleProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ListItemMarker
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker
import com.zomato.ui.lib.data.interfaces.PostKeyProvider
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

data class DonationOptionsData(

    @Expose
    @SerializedName("post_key")
    override val postKey: String? = null,

    @Expose
    @SerializedName("amount")
    val amount: Int? = null,

    @Expose
    @SerializedName("checkbox")
    val checkbox: CheckBoxModel? = null,

    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,

    @Expose
    @SerializedName("right_image")
    val imageData: ImageData? = null
) : BaseTrackingData(), RadiusConfigHolder, SubtitleProvider, UniversalRvData, RvItemMarker, ListItemMarker, SelectableData,
    PostKeyProvider {

    override val titleData: TextData? get() {
        return checkbox?.title
    }

    override fun isSelected(): Boolean? {
        return checkbox?.isChecked
    }

    override fun setSelected(selected: Boolean?) {
        checkbox?.isChecked = selected
    }
}
