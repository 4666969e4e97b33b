/*
 * Gson model for one address form field. It holds id and type strings plus an optional text field,
 * location tag and form-field payload.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import java.io.Serializable

/**
 * locationTag is the only var, so it can be replaced after parsing; the other properties keep
 * their parsed values.
 */
data class Field(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("textfield")
    @Expose
    val textfield: TextField? = null,
    @SerializedName("location_tags")
    @Expose
    var locationTag: LocationTag? = null,
    @SerializedName("form_field_snippet_type_2")
    @Expose
    val ofseContactDetails: FormFieldDataType2? = null
) : Serializable
