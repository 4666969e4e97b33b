package com.zomato.ui.lib.organisms.snippets.inputtext

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import android.text.InputFilter
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.textfield.FormFieldData
import java.text.DecimalFormat

/**
 * UI model of the amount input (type 3): a title, the amount field with its placeholder and hint
 * colour, a prefix such as a currency sign and a suffix. text is the amount typed so far. The
 * formatter, input filter and grouping flag are set by the screen that shows the field.
 */
class ZInputTextDataType3(
    override var id: String? = null,
    val titleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val placeHolderData: ZTextData? = null,
    val hintColor: ZColorData? = null,
    val prefixText: TextData? = null,
    val suffixTextData: TextData? = null,
    @get:JvmName("clickActionValue")
    val clickAction: ActionItemData? = null,
    @get:JvmName("textValue")
    var text: String? = null,
    var currencyFormatter: DecimalFormat? = null,
    var inputFilter: InputFilter? = null,
    var disableGrouping: Boolean? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : FormFieldData, SpacingConfigurationHolder {

    fun getText(): String? = text

    fun getClickAction(): ActionItemData? = clickAction
}
