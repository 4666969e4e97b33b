/*
 * Wraps a CheckBox2Data as a recycler row item that also carries a group id, a span layout config
 * and layout config data.
 */
package com.zomato.ui.atomiclib.data.checkbox

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

open class ZCheckBox2Data(
    val checkBoxData: CheckBox2Data?,
    val checkboxGroupID: String? = null
) : UniversalRvData, LayoutConfigHolder, SpanLayoutProvider {
    override var spanLayoutConfig: SpanLayoutConfig? = null
    /**
     * Set once from defaultChecked when the object is built, and false when checkBoxData or
     * defaultChecked is null. Changing it does not change checkBoxData.
     */
    var isChecked: Boolean = checkBoxData?.defaultChecked ?: false

    override fun getItemSpan(position: Int): Int {
        return super<SpanLayoutProvider>.getItemSpan(position)
    }

    override var layoutConfigData: LayoutConfigData = LayoutConfigData()

    companion object
}
