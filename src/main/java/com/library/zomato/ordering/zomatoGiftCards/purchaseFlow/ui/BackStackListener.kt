/*
 * Relays back-stack changes of the gift card purchase activity to fragments that implement
 * FragmentVisibilityListener, notifying the fragment at the end of the manager's fragment list
 * and, when there is one, the fragment just below it.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zomato.commons.helpers.ListUtils2

class BackStackListener(val activity: PurchaseGiftCardActivity): FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val fragments : List<Fragment> = activity.supportFragmentManager.fragments
        fragments.last().let {
            (it as? FragmentVisibilityListener)?.onFragmentDeselected()
        }
        fragments.last().let {
            (it as? FragmentVisibilityListener)?.onFragmentSelected()
        }
        // With three fragments, size - 2 is 1, the middle one; the lookup goes through
        // getItemSafely, and a fragment that is not a listener is skipped by the safe cast.
        if (fragments.size >= 2) {
            ListUtils2.getItemSafely(fragments.size - 2, fragments)?.let {
                (it as? FragmentVisibilityListener)?.onFragmentSelected()
            }
        }
    }
}
