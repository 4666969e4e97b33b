/*
 * Holds the address-template payload that Gson builds from JSON. Each property maps a JSON key
 * through @SerializedName, and @Expose keeps that property when Gson is set to skip unannotated
 * fields. Every property defaults to null, so a missing key leaves its property null.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import java.io.Serializable

/**
 * selectedTemplateId, read from "default_template_id", is the only var and can be reassigned after
 * parsing. The other references are fixed, but the ArrayLists they hold can still be changed.
 */
data class AddressTemplate(
    @SerializedName("default_template_id")
    @Expose
    var selectedTemplateId: Int? = null,
    @SerializedName("top_snippet")
    @Expose
    val pinLocationInfo: LocationHeaderV3Data? = null,
    @SerializedName("search_snippet")
    @Expose
    val searchSnippet: LocationSearchViewData? = null,
    @SerializedName("template_mapping")
    @Expose
    val fieldTemplateMapping: ArrayList<FieldTemplateMapping>? = null,
    @SerializedName("templates")
    @Expose
    val fieldTemplates: ArrayList<FieldTemplate>? = null,
    @SerializedName("primary_button")
    @Expose
    val primaryButton: ButtonData? = null,
    @SerializedName("audio_instruction_snippet")
    @Expose
    val locationAudioData: LocationAudioData? = null,
    @SerializedName("form_field_snippet_type_2")
    @Expose
    val ofseContactDetails: FormFieldDataType2? = null
) : Serializable
