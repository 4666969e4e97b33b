package com.library.zomato.ordering.menucart.rv.data.customisation

import android.view.View
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.BaseTemplateColorConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One row of a customisation group drawn as a text pill, carrying both the item and its parent
 * item. maxLines is the line count that fits the longest item name of the group; tagViewVisibility
 * takes an Android View visibility constant.
 */
data class MenuCustomisationGroupTemplate1Data(
    val zMenuItem: ZMenuItem,
    val parentMenuItem: ZMenuItem,
    val selectedColorConfig: BaseTemplateColorConfigData?,
    val availableColorConfig: BaseTemplateColorConfigData?,
    val unavailableColorConfig: BaseTemplateColorConfigData?,
    val group: ZMenuGroup,
    val groupIndex: Int,
    val resId: Int,
    val maxLines: Int,
    val tagViewVisibility: Int = View.GONE,
    val modifierItemConfigData: ModifierItemConfigData? = null
) : UniversalRvData
