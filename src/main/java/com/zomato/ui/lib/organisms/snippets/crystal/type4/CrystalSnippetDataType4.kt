/*
 * Holds the Gson-mapped payload for a type-4 crystal snippet: an optional left icon and button,
 * plus the primary and secondary click actions required by InteractiveBaseSnippetData.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

data class CrystalSnippetDataType4(
        @Expose
        @SerializedName("left_icon")
        val leftIcon: IconData? = null,

        @Expose
        @SerializedName("button")
        val button: ButtonData? = null,

        @Expose
        @SerializedName("click_action")
        override val clickAction: ActionItemData? = null,

        @Expose
        @SerializedName("secondary_click_actions")
        override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2
