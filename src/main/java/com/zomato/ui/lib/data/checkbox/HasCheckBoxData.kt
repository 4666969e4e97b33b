package com.zomato.ui.lib.data.checkbox

import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

/**
 * Data of a snippet that carries a checkbox.
 */
interface HasCheckBoxData {
    val checkBoxData: CheckBoxData?
}
