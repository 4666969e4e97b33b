/*
 * Holds what one customisation tab shows as a list item: its id, title, end icon, background and
 * border colours, and whether a triangle marker appears.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * cornerRadius and strokeWidth default to ResourceUtils.h of the small corner radius and
 * half-point dimension resources, read each time an instance is built without them;
 * layoutConfigData stays null unless given.
 */
data class MenuCustomisationTabRvData(
    val tabId: String,
    val title: ZTextData?,
    val endIcon: ZIconData?,
    val bgColor: ColorData?,
    val borderColor: ColorData?,
    val shouldShowTriangle: Boolean,
    val cornerRadius: Int = ResourceUtils.h(R.dimen.corner_radius_small),
    val strokeWidth: Int = ResourceUtils.h(R.dimen.dimen_point_five),
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData
