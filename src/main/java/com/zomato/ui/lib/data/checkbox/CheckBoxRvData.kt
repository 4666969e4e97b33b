package com.zomato.ui.lib.data.checkbox

import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A list item that is a checkbox.
 */
interface CheckBoxRvData : UniversalRvData {
    val checkBoxData: CheckBoxData?
}
