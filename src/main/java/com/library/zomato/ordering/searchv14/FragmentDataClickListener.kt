/*
 * Handles clicks that carry a payload fixed at construction, with clickType deciding how the
 * payload is read. Type 0 treats it as a SearchBottomContainer and hands its button's click action
 * to the view model. Any other value treats it as an ActionItemData and dispatches it directly
 * through ClickActionHandler with the activity as context.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.library.zomato.ordering.searchv14.data.SearchBottomContainer
import com.library.zomato.ordering.utils.ClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * [FragmentDataClickListener] is the click listener class for [SearchV14Fragment]
**/
class FragmentDataClickListener(
    val fragment: SearchV14Fragment,
    val payload: Serializable?,
    val clickType: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            // Bottom container button click action
            0 -> {
                fragment.run {
                    // For type 0 the payload must be a non-null SearchBottomContainer, or this
                    // cast throws.
                    val data = payload as SearchBottomContainer
                    viewModel.dispatchClickAction(data.button?.clickAction)
                }
            }
            else -> {
                fragment.run {
                    val data = payload as ActionItemData
                    // Dispatch happens only while the fragment is attached and its activity is
                    // neither finishing nor destroyed.
                    if (isAdded) {
                        activity?.let { activity ->
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                ClickActionHandler.dispatchClickActionWithDefaults(
                                    clickAction = data,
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
}
