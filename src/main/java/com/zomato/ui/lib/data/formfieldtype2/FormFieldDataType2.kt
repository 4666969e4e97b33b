/*
 * Holds a form snippet: a list of FormField inputs with optional title, subtitle, colors, bottom
 * separator and flags, each mapped from a JSON key through Gson annotations. It also carries form
 * state at runtime. inputData, isValid, jsonObject and allMandatoryFieldsFilled have no serialized
 * name and start as an empty map, false, null and null. Through its interfaces it exposes its id,
 * background color and input data to shared list and form code.
 */
package com.zomato.ui.lib.data.formfieldtype2

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.FormFieldInputDataProvider
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormField

/**
 * inputData is a val created per instance, so callers change its entries rather than replace it.
 * isValid and allMandatoryFieldsFilled are nullable, so null must be handled beside true and
 * false.
 */
class FormFieldDataType2(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("input_fields")
    @Expose
    var inputFields: ArrayList<FormField>? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("id")
    @Expose
    override var id: String? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    override val inputData: HashMap<String, Any?> = HashMap(),
    var isValid: Boolean? = false,
    var jsonObject: JsonObject? = null,
    var allMandatoryFieldsFilled: Boolean? = null,
    @SerializedName("should_add_inside_template")
    @Expose
    val shouldAddInsideTemplate: Boolean? = null,
    @SerializedName("bottom_separator")
    @Expose
    val separator: SnippetConfigSeparator? = null,
    @SerializedName("show_error_on_focus_change")
    @Expose
    val showErrorOnFocusChange: Boolean? = null
) : BaseSnippetData(), RadiusConfigHolder, UniversalRvData, FormFieldInputDataProvider,
    BackgroundColorHolder, Identifiable
