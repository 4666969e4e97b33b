/*
 * Holds the data one recycler-view row needs for a customisation group shown with images: a menu
 * item, its parent item, the group and its index, and nullable colour configs and images for each
 * state.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.BaseTemplateColorConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * As a data class, equality and copy cover all twelve constructor properties.
 */
data class MenuCustomizationGroupTemplateWithImageV2Data(
    val zMenuItem: ZMenuItem,
    val parentMenuItem: ZMenuItem,
    val selectedColorConfig: BaseTemplateColorConfigData?,
    val availableColorConfig: BaseTemplateColorConfigData?,
    val unavailableColorConfig: BaseTemplateColorConfigData?,
    val group: ZMenuGroup,
    val groupIndex: Int,
    val resId: Int,
    val subtitle: TextData?,
    val selectedImage: ImageData?,
    val unSelectedImage: ImageData?,
    val prefixImage: ImageData?) : UniversalRvData
