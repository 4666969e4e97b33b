/*
 * Turns taps on the fragment's bottom button into that button's click action, then logs the tap
 * for tracking.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import android.view.View

import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.fragment.BaseCommonsKitLazyStubFragment

class ActionButtonClickListener(private val fragment: HomeListGenericHeaderFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        fragment.bottomButton?.currentData?.getClickAction()?.let { clickAction ->
            fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    BaseCommonsKitLazyStubFragment.handleClickAction(fragment, clickAction, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
            }
        }

        // Tracking runs on every tap, even when no action was handled.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackButtonClick(fragment.bottomButton?.currentData)
    }
}
