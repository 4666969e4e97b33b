/*
 * Holds the server-sent fields for a PIN-style input snippet, which Gson fills through the
 * serialized keys shown. The view's setData reads inputConfig to set how many items the field
 * shows and what text it starts with, errorMessage for the red subtitle, and clickAction to pass
 * back with each typed change.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class InputTextSnippetType5Data(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("input_config") val inputConfig: InputConfig? = null,
    @Expose @SerializedName("error") val errorMessage: TextData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
) : InteractiveBaseSnippetData(), HasTitleData, UniversalRvData, BackgroundColorHolder {

    /**
     * length sets the field's item count, and the view uses four when it is null; pin comes from
     * the "text" key and prefills the field, or clears it when null.
     */
    data class InputConfig(
        @Expose @SerializedName("length") val length: Int? = null,
        @Expose @SerializedName("text") val pin: String? = null,
    ) : Serializable
}
