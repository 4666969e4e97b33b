/*
 * Links one field, by its string id, to a template, by its numeric id, along with the field's
 * value. All three parts are mutable and may be null.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FieldTemplateMapping(
    @Expose @SerializedName("template_id") var templateId: Int? = null,
    @Expose @SerializedName("field_id") var fieldId: String? = null,
    @Expose
    @SerializedName("field_value")
    var fieldValue: String? = null
) : Serializable
