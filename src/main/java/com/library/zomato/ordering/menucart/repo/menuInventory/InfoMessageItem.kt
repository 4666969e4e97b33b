/*
 * Holds a styled message for an inventory item: a title text plus background and highlight colors,
 * each optional and left null when the JSON omits it.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class InfoMessageItem(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("highlight_color") @Expose val highlightColor: ColorData? = null
) : Serializable
