/*
 * Holds one form field: its type string, id, optional icon, a hidden flag and a payload of any
 * type. Gson builds it through FormFieldDeserializer, which reads these keys and fills
 * formFieldData with an object whose class depends on the type string.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import java.io.Serializable

@JsonAdapter(FormFieldDeserializer::class)
class FormField(
    @Expose
    @SerializedName(TYPE_KEY)
    val type: String?,

    @Expose
    @SerializedName(ID)
    val id: String?,

    @Expose
    @SerializedName(ICON)
    var iconData: IconData?,

    @Expose
    @SerializedName(IS_HIDDEN)
    var isHidden: Boolean?,

    var formFieldData: Any?
) : Serializable, UniversalRvData, Marker2 {

    /**
     * The deserializer reads JSON through these same keys, so renaming one changes what it looks
     * up.
     */
    companion object {
        const val TYPE_KEY = "type"
        const val ID = "id"
        const val IS_HIDDEN = "is_hidden"
        const val ICON = "icon"
    }
}
