/*
 * Holds stepper row data: a menu item, its group and currency formatting, plus radii and a layout
 * flag that can be changed after construction.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

data class StepperCustomisationData(
    val zMenuItem: ZMenuItem,
    val zMenuGroup: ZMenuGroup,
    val currency: String,
    val isCurrencySuffix: Boolean
) : UniversalRvData,
    RadiusProvider {

    /**
     * Declared in the body, so equality and copy ignore these.
     */
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null

    /**
     * Starts true.
     */
    var reverseLayout: Boolean = true
}
