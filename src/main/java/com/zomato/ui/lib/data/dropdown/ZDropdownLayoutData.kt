/*
 * Describes a dropdown form field read from JSON: its hint, its options and the ids of the
 * selected options, with id coming from FormFieldData.
 */
package com.zomato.ui.lib.data.dropdown

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.textfield.FormFieldData

import java.io.Serializable

/**
 * The selection and id are var, so they can be replaced after parsing; isValueChanged and
 * layoutConfigData lack Expose.
 */
data class ZDropdownLayoutData(
    @Expose @SerializedName("hint") val hint: String? = null,
    @Expose @SerializedName("options") val options: ArrayList<ZDropdownOptionsData>? = null,
    @Expose @SerializedName("option_selected_id") var optionsSelectedID: ArrayList<String>? = null,
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("force_dirty") val shouldForceDirty: Boolean? = null,
    var isValueChanged: Boolean = false,
    var layoutConfigData: LayoutConfigData? = null
) : FormFieldData, Serializable
