/*
 * Holds one row of an icon-with-title list, mapped by Gson from the title, icon and identifier
 * keys; toString lists the same three fields.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ZIconWithTextData(
    @SerializedName("title") @Expose var title: TextData? = null,
    @SerializedName("icon") @Expose var iconData: IconData? = null,
    @SerializedName("identifier") @Expose val identifier: String? = null
) : Serializable {
    override fun toString(): String {
        return "ZIconWithTextData(title=$title, iconData=$iconData, identifier=$identifier)"
    }

}
