/*
 * Handles clicks on two fragment views, with clickType fixed at construction choosing the branch.
 * Type 0 dispatches the header's click action through ClickActionHandler, using the activity as
 * context. Any other value passes the billboard bottom button's action to the view model. Both
 * branches read fragment state when the click happens, not when the listener is built.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.library.zomato.ordering.utils.ClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData

/**
 * [FragmentClickListener] is the click listener class for [SearchV14Fragment]
**/
class FragmentClickListener(
    val fragment: SearchV14Fragment,
    val clickType: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            // Header click action
            0 -> {
                fragment.run {
                    // A null value is allowed, but any non-null value must be an
                    // AutoSuggestionStateProviderData or this cast throws.
                    val data = viewModel.headerDataLD.value as AutoSuggestionStateProviderData?
                    if (data != null) {
                        data.clickAction?.let { clickAction ->
                            if (isAdded) {
                                activity?.let { activity ->
                                    if (!activity.isFinishing && !activity.isDestroyed) {
                                        ClickActionHandler.dispatchClickActionWithDefaults(
                                            clickAction = clickAction,
                                            context = activity,
                                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                                        )
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // Billboard bottom button click action
            else -> {
                fragment.run {
                    val data = viewModel.billBoardProvider.value?.billboardInfo
                    // A missing billboard, info or button gives a null action, which is still
                    // passed to dispatchClickAction.
                    viewModel.dispatchClickAction(data?.bottomAnimatedButton?.clickAction)
                }
            }
        }

    }
}
