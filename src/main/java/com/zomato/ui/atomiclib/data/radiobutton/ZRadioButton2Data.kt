/*
 * Holds the data for one list row that wraps a RadioButton2Data and an optional radio group id,
 * and can be serialized. The initial selection comes from the wrapped data's default flag, and
 * currentText starts as its subtitle value text. isSelected and currentText are mutable, so later
 * updates change them in place.
 */
package com.zomato.ui.atomiclib.data.radiobutton

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

import java.io.Serializable

open class ZRadioButton2Data(
    val radioButtonData: RadioButton2Data?,
    val radioGroupID: String? = null,
) : SpacingConfigurationHolder,
    UniversalRvData,
    SpanLayoutProvider,
    Serializable {
    override var spacingConfiguration: SpacingConfiguration? = null
    override var spanLayoutConfig: SpanLayoutConfig? = null
    var isSelected: Boolean = false
    var currentText = ""

    init {
        // A null wrapped item or a null flag both give false.
        isSelected = radioButtonData?.isDefaultSelected ?: false
        // A missing link anywhere in the chain leaves an empty string.
        currentText = radioButtonData?.subtitleData?.valueText?.text ?: ""
    }

    companion object {}
}
