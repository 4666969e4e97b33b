package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Replaces the snippet with the given id (or, without one, the id of the new snippet's layout) by
 * data, animated by updateAnimation. An action that comes without data may be filled in code with
 * the item it was tapped on (rvItemData).
 */
class UpdateSnippetActionData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("data") val data: SnippetResponseData? = null,
    @Expose @SerializedName("update_animation") val updateAnimation: ItemAnimatorData? = null
) : Serializable, ActionData {
    var rvItemData: UniversalRvData? = null
}
