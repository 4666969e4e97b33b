/*
 * Holds one items card for the list: constructor arguments are copied into fields, some under new
 * names, while menuItems, expanded, itemsAdded and isTracked start empty or false and are changed
 * after construction. Nothing in this class derives one field from another.
 */
package com.library.zomato.ordering.menucart.rv.data.itemscard

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A card listing the items of an earlier order (type "POR") or a shared dish set, with their
 * total price and a button to add them all. menuItems are the menu rows of porItems, index for
 * index.
 */
class ItemsCardRVData(
    items: List<OrderItem>,
    val header: PreviousOrderRailData.Header? = null,
    val isPro: Boolean = false,
    val addStepperButton: ButtonData? = null,
    totalCostText: String? = null,
    val resId: Int = 0,
    var isAddButtonClicked: Boolean = false,
    val buttonData: ButtonData? = null,
    val currency: String? = null,
    val isSubtext1Suffix: Boolean = false,
    parentCollapseCount: CollapseConfig? = null,
    val collapseConfig: CollapseConfig? = null,
    val id: String = "",
    type: String = "",
    infoData: ItemsCardInfoData? = null,
    val version: Version? = null,
    containsImages: Boolean = false,
    placeHolderUrl: String? = null,
    val bgColor: ColorData? = null,
    interactiveSnippetConfigData: Map<String, String>? = null
) : UniversalRvData, Serializable {
    val porItems: List<OrderItem> = items
    /**
     * The total cost text exactly as passed in, null when none was given; no price is computed
     * here.
     */
    val computedPrice: String? = totalCostText
    /**
     * Filled from parentCollapseCount, and separate from the collapseConfig constructor property;
     * both are null by default.
     */
    val cardCollapseConfig: CollapseConfig? = parentCollapseCount
    /**
     * Empty string unless a type is passed.
     */
    val cardType: String = type
    val infoBar: ItemsCardInfoData? = infoData
    /**
     * Taken as given rather than worked out from porItems.
     */
    val anyItemHasImage: Boolean = containsImages
    val imagePlaceholderUrl: String? = placeHolderUrl
    val queryParamsMap: Map<String, String>? = interactiveSnippetConfigData

    /**
     * Null until something outside assigns it.
     */
    var menuItems: List<MenuItemData>? = null
    /**
     * Starts false on every new instance, as do the two flags below.
     */
    var expanded: Boolean = false
    var itemsAdded: Boolean = false
    var isTracked: Boolean = false
}
