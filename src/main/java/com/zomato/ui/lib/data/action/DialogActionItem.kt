/*
 * Holds one dialog button, read by Gson from the keys type, deeplink, text and click_action, and
 * kept Serializable so it can be passed along with its holder.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class DialogActionItem(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null,
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("click_action") val clickActionItemData: ActionItemData? = null
) : Serializable {
    fun isDefaultAction(): Boolean {
        // Null, empty or blank type counts as default, as does "default" in any letter case,
        // because equals ignores case here, so "Default" is default and "CUSTOM" is not.
        return type.isNullOrBlank() || type?.equals("DEFAULT", true) ?: false
    }
}
