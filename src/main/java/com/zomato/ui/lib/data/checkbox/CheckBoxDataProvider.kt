package com.zomato.ui.lib.data.checkbox

import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

/**
 * Data that carries a checkbox; id keys the checkbox's state.
 */
interface CheckBoxDataProvider {
    val id: String?
    val checkBoxData: CheckBoxData?
}
