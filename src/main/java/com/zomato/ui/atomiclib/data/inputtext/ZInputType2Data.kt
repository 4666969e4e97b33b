package com.zomato.ui.atomiclib.data.inputtext

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A text field of the second style as a list item: its field data and the text typed so far.
 */
open class ZInputType2Data(
    val inputTextData: InputTextData? = null,
    var text: String? = null,
    val layoutConfigData: LayoutConfigData? = null,
) : UniversalRvData, Serializable
