/*
 * Extends InputTextData with prefix, suffix and second subtitle texts plus a click action. Each is
 * read from its JSON key and defaults to null. The clickAction override also serves
 * ClickActionProvider.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData

data class InputTextDataType3(
    @SerializedName("prefix") @Expose val prefixTextData: TextData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("suffix") @Expose val suffixTextData: TextData? = null,
) : InputTextData(), ClickActionProvider
