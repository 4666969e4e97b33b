/*
 * Routes LiveData values from the ZomatoPay V3 cart page to the fragment, and the constructor
 * index picks which of three handlers runs for each value. Index 0 ignores the value and hides the
 * keyboard. Index 1 acts on an ActionItemData by showing a dialog or alert, or by passing it to
 * DiningSdkClickAction. Any other index hands the value to the fragment as the top sticky snippet.
 * Values that fail a safe cast are passed on as null or dropped instead of throwing.
 */
package com.zomato.dining.zomatoPayV3.view

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicUiInitializer
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AlertUtils
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The index is fixed at construction, so one instance serves a single handler for its whole life.
 */
class CartActionObserver(val fragment: ZomatoPayV3CartFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> fragment.hideKeyboard()

            1 -> fragment.let { b ->
                (t as? ActionItemData)?.let { actionItemData ->
                    (if (b.isAdded) b else null)?.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            when (val actionData = actionItemData.actionData) {
                                is GenericDialogData -> {
                                    // The tag lookup stops a second emission from stacking another
                                    // dialog while one with this tag is still in the child
                                    // fragment manager; the new dialog is also kept in
                                    // genericSnippetDialog.
                                    if (b.childFragmentManager.findFragmentByTag("ZomatoPayV3CartFragment") == null) {
                                        b.genericSnippetDialog = GenericSnippetDialogFragment.newInstance(actionData, "DiningSdk")
                                        b.genericSnippetDialog?.show(
                                            b.childFragmentManager,
                                            "ZomatoPayV3CartFragment"
                                        )
                                    }
                                }

                                is AlertData -> {
                                    // Popup with overlay animation when one is set, plain alert otherwise
                                    if (!actionData.overlayAnimation?.url.isNullOrEmpty()) {
                                        BaseAlertPopupUtils.showAlertPopup(
                                            "DiningSdk", b.context, activity, actionData, null
                                        )
                                    } else {
                                        AlertUtils.showAlert(
                                            actionData, activity, com.zomato.dining.zomatoPayV3.view.CartEventAction(b)
                                        )
                                    }
                                    // Both alert paths are followed by a page_success tracking
                                    // event, which is sent only when a tracking provider is set.
                                    AtomicUiInitializer.provider?.trackingProvider?.let { baseTrackingProvider ->
                                        baseTrackingProvider.trackEvent(
                                            actionData,
                                            "page_success"
                                        )
                                    }
                                }

                                else -> {
                                    when {
                                        // For dismiss_page the click action is handled first and
                                        // then the page is dismissed; other action types only go
                                        // through the click handler.
                                        actionItemData.actionType == "dismiss_page" -> {
                                            DiningSdkClickAction.handleClickAction(
                                                actionItemData, b.activity
                                            )
                                            b.dismissPage()
                                        }

                                        else -> DiningSdkClickAction.handleClickAction(
                                            actionItemData, b.activity
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> fragment.setTopStickySnippet(t as? SnippetResponseData)
        }
    }
}
