/*
 * Pairs a parent menu item with one of its customisation groups and that group's index, for an
 * accordion list row.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * currentlyExpanded starts false; it and both radius overrides are mutable, and data-class
 * equality includes them.
 */
data class MenuCustomizationGroupTemplateWithAccordianData(
    val parentMenuItem: ZMenuItem,
    val group: ZMenuGroup,
    val groupIndex: Int,
    val resId: Int,
    var currentlyExpanded: Boolean = false,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : UniversalRvData, RadiusProvider
