/*
 * One row of a generic popup: coloured subtitle, name and cost texts, plus separator flags above
 * and below that default to off.
 */
package com.library.zomato.ordering.data

import com.zomato.zdatakit.restaurantModals.TextAndColorObject
import java.io.Serializable

data class GenericPopupItem(
    val subtitle: TextAndColorObject?,
    val itemName: TextAndColorObject?,
    val displayCost: TextAndColorObject?,
    val shouldShowBottomSeparator: Boolean = false,
    val shouldShowTopSeparator: Boolean = false
) : Serializable
