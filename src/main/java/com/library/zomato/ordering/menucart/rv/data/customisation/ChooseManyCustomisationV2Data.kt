package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.OutOfStockConfig
import com.library.zomato.ordering.data.ZMenuGroup
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A customisation group where several items may be chosen, drawn as strips with images.
 * groupIndex is the group's position among the item's groups; groupItemConfig holds the tags and
 * colours of each item of the group, by item id.
 */
class ChooseManyCustomisationV2Data(
    group: ZMenuGroup,
    val currency: String?,
    currencySuffix: Boolean,
    resId: Int,
    groupItemsConfig: HashMap<String, ModifierItemConfigData>? = null,
    val outOfStockConfig: OutOfStockConfig? = null,
    isShowSkuComponentsV3: Boolean = false,
    placeholderImage: ImageData? = null
) : UniversalRvData, Serializable {
    val zMenuGroup: ZMenuGroup = group
    val isCurrencySuffix: Boolean = currencySuffix
    val groupIndex: Int = resId
    val groupItemConfig: HashMap<String, ModifierItemConfigData>? = groupItemsConfig
    val groupMenuItemTypeV3: Boolean = isShowSkuComponentsV3
    val placeHolderImageDataV3: ImageData? = placeholderImage
    var reverseLayout: Boolean = false
    var isTracked: Boolean = false
}
