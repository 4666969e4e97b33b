package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One option of a choose-one list: a title and a subtitle. isChecked follows the selection;
 * groupIdentifer is the identifier of the group the option belongs to, set by the app.
 */
data class ChooseSnippetItemData(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("is_checked") @Expose var isChecked: Boolean? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    var groupIdentifer: String? = null
) : Serializable
