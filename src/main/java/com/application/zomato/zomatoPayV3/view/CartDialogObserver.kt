/*
 * Routes LiveData emissions for the pay cart screen by the kind chosen at construction. Kind 0
 * expects progress data and passes it to the fragment's overlay, which must already hold a
 * DineActionProgressAnimator for the cast to succeed. Any other kind takes an action item. Once
 * the fragment is attached and its activity is alive, the item opens a snippet dialog or an alert
 * popup, or dispatches a click action. For dismiss_page it also closes the page.
 */
package com.application.zomato.zomatoPayV3.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils

class CartDialogObserver(val kind: Int, val fragment: ZomatoPayV3CartFragment) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {when (kind) {
        0 -> {
            val data = value as DineActionProgressData
            (fragment.overlay.value as DineActionProgressAnimator).updateProgress(data)
        }

        else -> {
            // Null emissions are ignored, so nothing runs unless an action item arrives.
            val actionItemData = value as ActionItemData?
            if (actionItemData != null) {
                if (!fragment.isAdded) return
                val activity = fragment.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                when (val data = actionItemData.actionData) {
                    is GenericDialogData -> {
                        // The tag acts as a guard: if a dialog with this tag is already attached,
                        // a second one is not stacked on top.
                        if (fragment.childFragmentManager.findFragmentByTag("ZomatoPayV3CartFragment") != null) return
                        GenericSnippetDialogFragment.newInstance(data, "Zomato")
                            .also { fragment.genericDialog = it }
                            .show(fragment.childFragmentManager, "ZomatoPayV3CartFragment")
                    }
                    is AlertData -> {
                        // Alerts with an overlay animation url use the animated popup, and the
                        // rest use the plain popup with the fragment's listener. Either way the
                        // alert is tracked afterwards, which needs the alert data to implement
                        // ClickTrackable.
                        if (data.overlayAnimation?.url.isNullOrEmpty().not()) {
                            BaseAlertPopupUtils.showAlertPopup(
                                "Zomato", fragment.context, activity,
                                data, null)
                        } else {
                            AtomicDialogUtils.showPopup(
                                data, activity,
                                ZomatoPayV3CartFragmentObserveEvents(fragment))
                        }
                        UIKitTrackingDispatcher.instance.trackEvent(data as ClickTrackable, "page_success")
                    }
                    else -> {
                        if(actionItemData.actionType=="dismiss_page"){
                            // The nested action is dispatched only if it is itself an action item,
                            // and the page closes afterwards.
                            ZomatoClickActionHandler.dispatchClickAction((actionItemData.actionData as? ActionItemData),activity)
                            fragment.dismissPage()
                        }else {
                            ZomatoClickActionHandler.dispatchClickAction(
                                actionItemData,
                                activity
                            )
                        }
                    }
                }
            }
        }
    }}
}
