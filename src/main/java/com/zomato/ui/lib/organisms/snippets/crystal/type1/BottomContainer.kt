/*
 * Gson-mapped, serializable data for a bottom area holding a list of icon-with-text items and one
 * button; each stays null when its JSON key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.ZIconWithTextData
import java.io.Serializable

data class BottomContainer(
    @SerializedName("subtitle3_list")
    @Expose
    val subtitleItemsData: List<ZIconWithTextData>? = null,

    @SerializedName("button2")
    @Expose
    val button2Data: ButtonData? = null
): Serializable
