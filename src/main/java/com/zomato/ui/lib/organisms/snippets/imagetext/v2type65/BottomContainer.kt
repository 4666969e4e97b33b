/*
 * Models the bottom section of a v2type65 snippet: Gson fills each annotated field from its JSON
 * key, and HasTitleData lets shared code read the title.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * subtitle3Exists has no Gson annotations and is a mutable var that defaults to false; as a
 * constructor property it still counts in equals, hashCode and copy.
 */
data class BottomContainer(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1Data: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("end_button") @Expose val endButtonData: ButtonData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
    var subtitle3Exists: Boolean = false,
) : Serializable, HasTitleData
