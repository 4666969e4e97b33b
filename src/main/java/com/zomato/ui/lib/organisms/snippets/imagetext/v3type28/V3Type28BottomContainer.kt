/*
 * Describes the bottom strip of the type 28 snippet, made of a title, an optional suffix icon and
 * a background colour. Each value is nullable and read from JSON by Gson.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * This class is Serializable, so its field types must also be serializable when an instance is
 * written out.
 */
data class V3Type28BottomContainer(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("suffix_icon") @Expose val suffixIcon: IconData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
): Serializable, HasTitleData
