/*
 * Gson-mapped model for one tile in the row. TextSnippetType17 reads its title, background colour,
 * border and optional bottom container when drawing the tile, and it passes the whole item to the
 * listener on tap.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type17

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

data class TextSnippetType17Item(
                                 @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
                                 @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
                                 @SerializedName("title") @Expose override val titleData: TextData? = null,
                                 @SerializedName("border") @Expose override var border: Border? = null,
                                 @SerializedName("value") @Expose var value: Float? = null,
                                 @SerializedName("bottom_container") @Expose val bottomContainer: TextSnippetType17ItemBottomContainer? = null
) : BaseSnippetData(), HasTitleData, BackgroundColorHolder
