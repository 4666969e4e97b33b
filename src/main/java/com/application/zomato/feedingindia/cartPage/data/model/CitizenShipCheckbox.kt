/*
 * Gson model for a checkbox row that works as a titled, selectable list item by delegating title
 * and checked state to its wrapped CheckBoxModel.
 */
package com.application.zomato.feedingindia.cartPage.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.SelectableData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder
import com.zomato.ui.lib.data.interfaces.PostKeyProvider
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

data class CitizenShipCheckbox(
    @Expose
    @SerializedName("post_key")
    override val postKey: String? = null,

    @Expose
    @SerializedName("checkbox")
    val checkbox: CheckBoxModel? = null

) : PostKeyProvider, HasTitleData, SelectableData, UniversalRvData, RoundedBackgroundHolder {
    override val titleData: TextData? get() = checkbox?.title
    /**
     * Returns null rather than false when no checkbox was parsed, so callers must handle null as
     * well as true and false.
     */
    override fun isSelected(): Boolean? = checkbox?.isChecked
    /**
     * With a null checkbox the value is dropped and isSelected keeps returning null.
     */
    override fun setSelected(selected: Boolean?) {
        checkbox?.isChecked = selected
    }
}
