package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.CartBillDropdownData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One line of the cart bill: its title and cost, the original cost before discounts, their
 * colours (already parsed to colour ints) and the line's type, which sets its style. A line may
 * carry a dropdown of further lines.
 */
class CartBillItemData(
    val title: String? = null,
    val titleData: TextData? = null,
    subtitle: String? = null,
    widgetCost: String? = null,
    leftButton: Int = 0,
    actualCostColor: Int = 0,
    rightButton: Int = 0,
    rightButtonText: String? = null,
    stickToTop: Boolean = false,
    widgetBackground: Int = 0,
    widgetBorder: Int? = null,
    val resId: String? = null,
    itemSubtitle: TextData? = null,
    val shouldStickToTopOnScroll: Boolean = false,
    val accessibilityText: String? = null,
    trianglePosition: String? = null,
    animationData: AnimationData? = null,
    prefixIconData: IconData? = null,
    itemImageData: ImageData? = null,
    val gradientColorData: GradientColorData? = null,
    layoutConfigData: LayoutConfigData? = null
) : UniversalRvData, Serializable {

    /** The cost before discounts, shown struck through beside the cost. */
    val originalCost: String? = subtitle
    val cost: String? = widgetCost
    val subtitle: String? = itemSubtitle?.text
    val titleColor: Int = leftButton
    val originalCostColor: Int = actualCostColor
    val costColor: Int = rightButton
    val billItemType: String? = rightButtonText
    val isSticky: Boolean = stickToTop
    val bgColor: Int = widgetBackground
    val borderColor: Int? = widgetBorder
    val animation: AnimationData? = animationData
    val prefixIcon: IconData? = prefixIconData
    val imageData: ImageData? = itemImageData
    val paddingLayoutConfigData: LayoutConfigData? = layoutConfigData
    val triangleData: BillTriangleData? = trianglePosition?.let { BillTriangleData(it) }

    var showDash: Boolean = false
    var removeBottomPadding: Boolean = false
    var dropdownData: CartBillDropdownData? = null
    var dropdownSnippetList: List<UniversalRvData>? = null

    /**
     * The pointer drawn under the line at position; without a colour it takes the line's
     * background.
     */
    class BillTriangleData(val position: String, val colorData: ColorData? = null) : Serializable
}
