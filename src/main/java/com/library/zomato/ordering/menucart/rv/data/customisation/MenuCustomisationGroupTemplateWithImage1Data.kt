/*
 * Holds what one list row needs to show a customisation option with an image: the option item and
 * its parent item, the group and its index, nullable colour configs for the selected, available
 * and unavailable states, and images for the selected and unselected states.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import android.view.View
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.BaseTemplateColorConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * As a data class, two rows are equal only when every constructor value matches. tagViewVisibility
 * defaults to View.GONE and modifierItemConfigData to null, so callers may omit both.
 */
data class MenuCustomisationGroupTemplateWithImage1Data(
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
    val maxHeight: Int,
    val tagViewVisibility: Int = View.GONE,
    val modifierItemConfigData: ModifierItemConfigData? = null
) : UniversalRvData
