/*
 * Specializes the V2 generic bottom sheet for a review winback flow. The sheet is built from
 * ReviewWinbackBottomSheetData, routes button actions through its own dispatch and adds one extra
 * adapter renderer. Follow-up actions re-enter processButtonClickAction. Dismiss success actions,
 * API results and the sheet's dismiss action therefore all pass through the same branches.
 */
package com.library.zomato.ordering.views.reviews.bottomsheet

import android.content.DialogInterface
import android.os.Bundle

import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2VMImpl
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetListener
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType14Renderer
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.lib.data.action.DismissActionData

import java.lang.ref.WeakReference

import okhttp3.Request

class ReviewWinbackBottomSheet : GenericBottomSheetV2() {
    companion object {
        fun newInstance(
            genericBottomSheetData: ReviewWinbackBottomSheetData
        ): ReviewWinbackBottomSheet {
            val bottomSheet = ReviewWinbackBottomSheet()

            val args = Bundle()
            // The data travels as a Serializable in the arguments Bundle under the init_model key,
            // so it stays with the fragment's arguments.
            args.putSerializable("init_model", genericBottomSheetData)
            CommonsKitBottomSheetProviderFragment.putProviderName(args, "Zomato")
            bottomSheet.arguments = args
            return bottomSheet
        }
    }

    override fun processButtonClickAction(clickAction: ActionItemData) {
        // Branch order matters: a DismissActionData is handled before actionType is checked,
        // whatever that type string holds.
        if (clickAction.actionData is DismissActionData) {
            // The sheet is dismissed first; only then is any successAction dispatched recursively.
            dismissSheet()
            (clickAction.actionData as? DismissActionData)?.successAction?.let { processButtonClickAction(it) }
        } else if (clickAction.actionType == "custom_alert") {
            (context as? BottomSheetListener)?.onActionItemClicked(clickAction) ?: super.processButtonClickAction(clickAction)
        } else if (clickAction.actionType == "api_call_on_tap") {
            // If actionData is not an ApiCallActionData, this branch does nothing and super is not
            // called.
            val actionData = clickAction.actionData as? ApiCallActionData
            actionData?.let {
                // The activity is wrapped in a WeakReference so the pending call does not hold it
                // strongly.
                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                    "Zomato",
                    it,
                    activityContext = WeakReference(activity),
                    context = context,
                    actionCallback = object : ActionCallback {
                        override fun onStarted() {
                        }

                        // Success and failure each feed their follow-up action back into this
                        // method, while onStarted does nothing.
                        override fun onSuccess(response: ApiCallActionResponse?) {
                            actionData.successAction?.let { processButtonClickAction(it) }
                        }

                        override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
                            actionData.failureAction?.let { processButtonClickAction(it) }
                        }

                    }
                )
            }
        } else {
            super.processButtonClickAction(clickAction)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // super.onDismiss runs first, and the sheet's dismissActionData is dispatched only when
        // isDismissAllowed is true.
        if (isDismissAllowed) {
            sheetData?.dismissActionData?.let { processButtonClickAction(it) }
        }
    }

    override fun getAdapterItems(): ArrayList<Any> {
        val list = super.getAdapterItems()
        // viewModel must be a GenericBottomSheetV2VMImpl, or the cast throws ClassCastException.
        // The renderer is appended after the base items.
        list.add(
            FeedSnippetType14Renderer((viewModel as GenericBottomSheetV2VMImpl)))

        return list
    }

    /**
     * Always returns false to the base class.
     */
    override fun defaultBehaviourEnabled(): Boolean {
        return false
    }
}
