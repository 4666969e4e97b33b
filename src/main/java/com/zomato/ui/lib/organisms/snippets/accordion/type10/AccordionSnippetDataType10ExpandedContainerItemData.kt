/*
 * Holds one row of the expanded list, read by Gson from the keys title, right_title,
 * bottom_separator and click_action. Every field is nullable and defaults to null, so a missing
 * key leaves that field unset.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

data class AccordionSnippetDataType10ExpandedContainerItemData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
@Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
@Expose @SerializedName("bottom_separator") val separatorData: SnippetConfigSeparator? = null,
@Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable, HasTitleData
