package com.library.zomato.ordering.menucart.rv.data.customisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable

/**
 * The "message on the cake" customisation template: suggested messages as pills and a text
 * field for the user's own. editTitle replaces title once a message was saved;
 * instructionIdentifier keys the message among the item's instructions.
 */
data class MenuCustomisationGroupTemplateMessagePills(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("edit_title")
    @Expose
    val editTitle: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("instruction_identifier")
    @Expose
    val instructionIdentifier: String? = null,
    @SerializedName("pills")
    @Expose
    val messagePills: List<FilterObject.FilterItem>? = null,
    @SerializedName("text_field")
    @Expose
    val textFieldData: TextFieldData? = null,
    @SerializedName("is_group_hidden")
    @Expose
    val isGroupHidden: Boolean? = null
) : Serializable
