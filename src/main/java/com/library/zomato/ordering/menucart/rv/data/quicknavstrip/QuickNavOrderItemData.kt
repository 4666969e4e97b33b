package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One free dish shown in the quick navigation strip: its name, struck-through original price,
 * current price, image and diet tag, and the claim button. isGold tells whether the minimum order
 * is reached, which enables the card.
 */
class QuickNavOrderItemData(
    val item: ZMenuItem? = null,
    val showAddButton: Boolean = true,
    val isItemClicked: Boolean = false,
    val nameInCart: String? = null,
    val originalPrice: TextData? = null,
    val currentPrice: String? = null,
    val imageUrl: String? = null,
    val imageTag: String? = null,
    val isGold: Boolean = false,
    val claimButtonData: ButtonData? = null,
    val claimButtonText: String? = null
) : Serializable {
    val title: String?
        get() = nameInCart
    val subtitle1: String?
        get() = originalPrice?.text
    val subtitle2: String?
        get() = currentPrice
    val vegNonVegIcon: String?
        get() = imageTag
    val rightButton: ButtonData?
        get() = if (showAddButton) claimButtonData else null
    val isEnabled: Boolean
        get() = isGold

    /**
     * The claim state the button stands for: locked until the minimum order is reached, claimed
     * once this item is the availed one, else open to claim.
     */
    val itemCurrentStatus: String
        get() = when {
            !isGold -> "CLAIM_LOCKED"
            isItemClicked -> "CLAIMED"
            else -> "CLAIM"
        }
}
