/*
 * A single-method callback that hands an action item, which may be null, to its implementer.
 */
package com.zomato.android.zcommons.rating

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ItemActionListener {
  fun onItemAction(item: ActionItemData?)
}
