/*
 * Routes values from one observed stream into the cart fragment's UI. The constructor's kind picks
 * how the untyped value is cast and used: 0 runs a click action, 1 toggles the loading view, 2
 * binds the generic cart button, and any other kind shows a toast. Each branch reads the
 * fragment's binding, view model or host activity, so one instance is made per stream, with kind
 * matching that stream's value type. A value of another type makes the cast throw.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton

class CartFeedbackObserver(val cartFragment: ZomatoPayV3CartFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> (t as ActionItemData?).let { actionItemData ->
                cartFragment.apply {
                    // Null data is ignored. The action gets the host activity only while that
                    // activity is neither finishing nor destroyed, and the cart action observer,
                    // if set, is told only after the action was handed off.
                    if (actionItemData != null && isAdded) {
                        val hostActivity = activity
                        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                            DiningSdkClickAction.handleClickActionWithDefaults(actionItemData, hostActivity)
                            cartActionObserver?.onActionCompleted()
                        }
                    }
                }
            }
            // A null value cannot be cast to Boolean here, so this stream must always emit true or
            // false.
            1 -> (t as Boolean).let { isLoading ->
                cartFragment.binding?.apply {
                    // The sdk layout has no lottie loader: the page's loading view and its
                    // shimmer stand for it.
                    if (isLoading) {
                        loadingView.visibility = View.VISIBLE
                        shimmerView.startShimmer()
                    } else {
                        loadingView.visibility = View.GONE
                        shimmerView.stopShimmer()
                    }
                }
            }
            
            // The listener is rebuilt on each emission, so it always wraps the same fragment
            // instance this observer holds.
            2 -> (t as GenericCartButton.GenericCartButtonData?).let { genericCartButtonData ->
                cartFragment.binding?.apply {
                    if (genericCartButtonData != null) {
                        // The button shows only while the view model reports the pay button
                        // disabled. For example, if isPayButtonEnabled() is true, the button is
                        // GONE, yet its data is still bound and its listener set.
                        genericCartButton.visibility = if (cartFragment.viewModel.isPayButtonEnabled()) View.GONE else View.VISIBLE
                        genericCartButton.bindData(genericCartButtonData)
                        genericCartButton.setActionListener(CartGenericButtonListener(cartFragment))
                    } else {
                        genericCartButton.visibility = View.GONE
                    }
                }
            }
            
            else -> (t as String?).let { message ->
                cartFragment.apply {
                    // This uses the same liveness check as kind 0, so a message that arrives after
                    // the fragment is detached or the activity is closing is dropped, not shown.
                    if (isAdded) {
                        val hostActivity = activity
                        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
