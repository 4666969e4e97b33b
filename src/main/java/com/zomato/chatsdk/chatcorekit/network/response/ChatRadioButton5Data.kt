package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A radio option of a form. id and parentId are set from the field and form it belongs to when
 * the form is built; the option counts as answered when it is selected.
 */
data class ChatRadioButton5Data(
    @SerializedName("id") @Expose var id: String? = null,
    @SerializedName("parent_id") @Expose var parentId: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("value") @Expose val value: String? = null,
    @SerializedName("is_default_selected") @Expose var isDefaultSelected: Boolean? = null,
    @SerializedName(ChatInputFieldData.METADATA) @Expose override val metaData: Map<String, String>? = null,
) : ChatInputFieldData {

    override fun isEmpty(): Boolean = isDefaultSelected != true

    override fun isValid(): Boolean = !isEmpty()
}
