/*
 * Holds the JSON-driven data for one list snippet: text lines, a checkbox, background styling and
 * a numeric input field, each filled by Gson from the key named in its @SerializedName. Every
 * constructor property is nullable with a null default, so a key missing from the JSON leaves its
 * property null. The class can be passed to BaseViewRenderer as a bound item type and reports its
 * span layout through SpanLayoutProvider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type43

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.ztiptagview.TipLimitData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

class V3ImageTextSnippetDataType43(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1Data: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,
    @SerializedName("checkbox")
    @Expose
    val checkbox: CheckBoxModel? = null,
    @SerializedName("image")
    @Expose
    val bgImage: ImageData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Int? = null,
    @SerializedName("text_field")
    @Expose
    val textField: NumberInputTextData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null
) : BaseSnippetData(), Marker2, SpanLayoutProvider, UniversalRvData {

    /**
     * The JSON key "prefix" fills preTextfieldText and "value" fills valueText; the lower and
     * upper bounds share the TipLimitData type and either may be absent, leaving that side
     * unbounded by this data.
     */
    data class NumberInputTextData(
        @SerializedName("prefix")
        @Expose
        val preTextfieldText: TextData? = null,
        @SerializedName("max_value_limit_data")
        @Expose
        val maxValueLimitData: TipLimitData? = null,
        @SerializedName("min_value_limit_data")
        @Expose
        val minValueLimitData: TipLimitData? = null,
        @SerializedName("value")
        @Expose
        val valueText: TextData? = null,
    ) : InputTextData()
}
