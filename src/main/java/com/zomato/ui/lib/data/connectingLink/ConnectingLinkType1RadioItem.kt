/*
 * One radio option in the dropdown, read from JSON with a title, an id, a value and a selection
 * flag.
 */
package com.zomato.ui.lib.data.connectingLink

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * isSelected is a var because the listener changes it in place after parsing, and a null flag is
 * not the same as false.
 */
data class ConnectingLinkType1RadioItem(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("value") @Expose val value: String? = null,
    @SerializedName("is_selected") @Expose var isSelected: Boolean? = null
) : HasTitleData, Identifiable, Serializable
