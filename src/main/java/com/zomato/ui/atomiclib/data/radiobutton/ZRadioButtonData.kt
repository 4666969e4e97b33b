/*
 * Holds the data for one list row that wraps a RadioButtonData and an optional radio group id. It
 * also carries layout config, span config, background color and top and bottom corner radii.
 * RadioButtonLayoutView builds one for each item it binds and passes it to the interaction. Its
 * selection starts from the wrapped item's default flag.
 */
package com.zomato.ui.atomiclib.data.radiobutton

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

open class ZRadioButtonData(
    val radioButtonData: RadioButtonData?,
    val radioGroupID: String? = null,
) : LayoutConfigHolder,
    UniversalRvData,
    SpanLayoutProvider,
    BackgroundColorHolder,
    RadiusProvider {
    /**
     * Never null; it starts as a fresh LayoutConfigData for each instance.
     */
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
    var isSelected: Boolean = false
    override var spanLayoutConfig: SpanLayoutConfig? = null
    override var bgColor: ColorData? = null
    /**
     * Null radii, like a null bgColor, leave the choice to whatever reads these holders.
     */
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null
    init {
        // A null wrapped item or flag leaves the row unselected.
        isSelected = radioButtonData?.isDefaultSelected ?: false
    }

    companion object {}
}
