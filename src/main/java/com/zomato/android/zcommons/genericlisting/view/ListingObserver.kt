/*
 * Handles observed values for a GenericListingFragment, with the observer code choosing the
 * handling. Code 0 treats the value as a list of blocker items and runs each item's blocker data
 * as a click action. Any other code treats the value as footer button data and binds the
 * fragment's bottom button. The casts are unchecked, so the observed type must match the code the
 * observer was created with.
 */
package com.zomato.android.zcommons.genericlisting.view

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.faq.views.SwitchClickListener
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.BlockerItemData

class ListingObserver(
    private val fragment: GenericListingFragment,
    private val observer: Int
) : Observer<Any?> {
    // 0 handles the blocker items, any other value the footer button data
    override fun onChanged(data: Any?) {
        when (observer) {
            0 -> {
                fragment.run {
                    (data as List<BlockerItemData?>?)?.let {
                        // Items are handled in list order, and null items or items without
                        // blockerData are skipped. Before each action, the fragment must still be
                        // added and its activity neither finishing nor destroyed; this check is
                        // repeated for every item.
                        for (item in it) {
                            item?.blockerData?.let { blockerData ->
                                if (fragment.isAdded) {
                                    fragment.activity?.takeIf { activity ->
                                        !activity.isFinishing && !activity.isDestroyed
                                    }?.let {
                                        // Blocker data that is not an ActionItemData is passed on
                                        // as null.
                                        handleClickAction(
                                            blockerData as? ActionItemData,
                                            FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                                            null
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                fragment.run {
                    val it = data as ButtonData?
                    it?.type = "solid"
                    // The button is enabled unless isActionDisabled equals 1. For example, 0 or
                    // null keeps it enabled, and so does null button data.
                    bottomButton?.isEnabled = it == null || it.isActionDisabled != 1
                    (bottomButton as? ZButton)?.setDataAndVisibility(
                        it,
                        R.dimen.dimen_0
                    )
                    // With null data, no new listener is set, so any earlier click listener stays
                    // attached.
                    if (it != null) {
                        // Clicks go to SwitchClickListener with the code 24, the fragment and this
                        // button data.
                        bottomButton?.setOnClickListener(
                            SwitchClickListener(
                                24,
                                this@run,
                                it
                            )
                        )
                    }
                }
            }
        }
    }
}
