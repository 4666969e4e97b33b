package com.zomato.ui.atomiclib.data.inputtext

import android.view.inputmethod.EditorInfo
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A text field as a list item: its field data, the text typed so far, the IME action and whether
 * a loader shows while the text is checked.
 */
open class ZInputTypeData(
    val inputTextData: InputTextData? = null,
    var text: String? = null,
    val imeOptions: Int = EditorInfo.IME_ACTION_DONE,
    val layoutConfigData: LayoutConfigData? = null,
    var showLoader: Boolean = false,
) : UniversalRvData, Serializable
